/*
 * Receives the photo bitmap fetched after ADAL sign-in and finishes registering the user. A
 * returned bitmap is saved to a new image file; a null bitmap or an IOException leaves the file
 * null. It then gathers the given name, family name, displayable id and user id from ADAL's
 * UserInfo, the access token, and the phone and designation from the extras map. These go to
 * loginWithAdAccount along with a RegisterUserCallback. The success flag and status code are not
 * read, so only whether the bitmap is null decides whether a photo is sent.
 */
package io.aida.plato.activities.login.active_directory;

import android.graphics.Bitmap;

import com.microsoft.aad.adal.UserInfo;

import io.aida.plato.api.TimedResultCallback;
import io.aida.plato.api.UserService;
import io.aida.plato.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.Map;

public final class PhotoUploadCallback extends TimedResultCallback<Bitmap> {
    /**
     * parent.parent.activity reaches OAuthLoginActivity through UserInfoCallback and its
     * OAuthLoginCallback.
     */
    final UserInfoCallback parent;
    /**
     * The map handed on by UserInfoCallback; only the "phone" and "designation" keys are read, and
     * a missing key gives null.
     */
    final Map extras;

    PhotoUploadCallback(final UserInfoCallback parent, final Map extras) {
        this.parent = parent;
        this.extras = extras;
    }

    @Override
    public void onResult(boolean success, int statusCode, Bitmap bitmap) {
        File photoFile;
        if (bitmap != null) {
            photoFile = null;
            try {
                // The file is created for the activity's level through FileUtils and then written
                // with the bitmap.
                photoFile = FileUtils.createImageFile(this.parent.parent.activity, OAuthLoginActivity.getLevel(this.parent.parent.activity));
                FileUtils.saveBitmap(bitmap, photoFile);
            } catch (IOException e) {
                // the photo is optional, the login goes on without it
                photoFile = null;
            }
        } else {
            photoFile = null;
        }

        UserService userService = OAuthLoginActivity.getUserService(this.parent.parent.activity);
        UserInfo userInfo = this.parent.userInfo;
        // The four values are passed by position as given name, family name, displayable id and
        // user id, so their order must match loginWithAdAccount's parameters.
        String first = userInfo.getGivenName();
        String second = userInfo.getFamilyName();
        String third = userInfo.getDisplayableId();
        String fourth = userInfo.getUserId();
        String accessToken = this.parent.authResult.getAccessToken();
        String phone = (String) this.extras.get("phone");
        String designation = (String) this.extras.get("designation");
        userService.loginWithAdAccount(first, second, third, fourth, accessToken, phone, designation, photoFile, new RegisterUserCallback(this));
    }

}
