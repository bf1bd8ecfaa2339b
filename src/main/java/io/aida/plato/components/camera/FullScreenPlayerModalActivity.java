/*
 * Modal screen that reads a video_path extra from its intent and shows that video in a
 * FullScreenPlayerFragment, passing along the path and the inherited level. The fragment is placed
 * in R.id.fragment_container during onCreate and refreshed on each resume. The action button is
 * hidden, and closing finishes the activity with a fade-in and top-to-bottom exit animation.
 */
package io.aida.plato.components.camera;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.base.BaseStarterFragment;

import org.rics.india.R;

public class FullScreenPlayerModalActivity extends ModalActivity {
    private BaseStarterFragment playerFragment;
    private String videoPath;

    private BaseStarterFragment createPlayerFragment(){
        BaseStarterFragment fragment = new FullScreenPlayerFragment();
        Bundle arguments = new Bundle();

        //Pass level along
        arguments.putParcelable("level", level);
        arguments.putString("video_path", videoPath);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected String getScreenTitle(){
        return "";
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.feature_modal;
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadContent() {

    }

    @Override
    public void onRefreshContent() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        // videoPath must be set before createPlayerFragment runs, because that method copies it
        // into the fragment arguments; in the reverse order the fragment would get a null path.
        videoPath = extras.getString("video_path");
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        playerFragment = createPlayerFragment();
        ft.replace(R.id.fragment_container, playerFragment);
        ft.commit();
        hideActionButton();
    }

    @Override
    protected void onResume(){
        super.onResume();
        // playerFragment is assigned in onCreate, which the lifecycle runs before onResume, so it
        // is set here.
        playerFragment.refresh();
    }

    @Override
    protected void onActionClicked() {
        enableCloseAction();
    }

    @Override
    protected void closeScreen(){
        finish();
        overridePendingTransition(org.rics.india.R.anim.abc_fade_in, R.anim.top_to_bottom_exit);
    }
}
