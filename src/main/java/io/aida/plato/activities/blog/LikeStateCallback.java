package io.aida.plato.activities.blog;

import io.aida.plato.activities.blog.BlogAdapter.BlogViewHolder;
import io.aida.plato.model.FeedPost;
import io.aida.plato.util.Task;

/**
 * Sets the like button icon of a holder from the locally stored like state: the filled icon when
 * postLoader finds a like for the post's identity, otherwise the outline icon.
 */
class LikeStateCallback implements Task {
  final BlogViewHolder holder;
  final FeedPost post;

  LikeStateCallback (BlogViewHolder holder, FeedPost post) {
    this.holder = holder;
    this.post = post;
  }

  @Override
  public void execute() {
    if(holder.adapter.postLoader.findLike(this.post.getIdentity()) != null) {
      this.holder.showLiked();
    } else {
      this.holder.showUnliked();
    }
  }
}
