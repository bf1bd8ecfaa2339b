/*
 * Uses reflection to check that each public field of ViewIds holds the same value as the app's
 * R.id field of that name, and that the resource at that value has the field's name as its entry
 * name. It then checks that one Dimens constant equals its R.dimen counterpart.
 */
package io.aida.plato;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import app.dimens.Dimens;
import app.ids2.ViewIds;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {
    @Test
    public void everyViewIdKeepsItsValueInR() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        for (Field field : ViewIds.class.getFields()) {
            assertEquals(field.getName(), field.getInt(null), org.rics.india.R.id.class.getField(field.getName()).getInt(null));
            assertEquals(field.getName(), context.getResources().getResourceEntryName(field.getInt(null)));
        }
        assertEquals(Dimens.bottomsheet_default_sheet_width, org.rics.india.R.dimen.bottomsheet_default_sheet_width);
    }
}
