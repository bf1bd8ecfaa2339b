package io.aida.plato.activities.blog;

import io.aida.plato.model.FeedPost;
import io.aida.plato.util.matching.ItemMatcher;

import kotlin.jvm.internal.Intrinsics;

/**
 * Treats two FeedPosts as the same item when their identities are equal. Both posts must be
 * non-null, and two null identities count as equal. INSTANCE is a shared, stateless matcher.
 */
final class BlogItemIdComparator<T> implements ItemMatcher<FeedPost> {
    @Override
    public final boolean matches(FeedPost items_1, FeedPost items_2) {
        Intrinsics.checkExpressionValueIsNotNull(items_1, "");
        String identity = items_1.getIdentity();
        Intrinsics.checkExpressionValueIsNotNull(items_2, "");
        return Intrinsics.areEqual((Object) identity, (Object) items_2.getIdentity());
    }

    public static final io.aida.plato.activities.blog.BlogItemIdComparator INSTANCE = new io.aida.plato.activities.blog.BlogItemIdComparator();
}
