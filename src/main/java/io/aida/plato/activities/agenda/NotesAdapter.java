package io.aida.plato.activities.agenda;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.audioplayer.widget.AudioPlayer;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import io.aida.plato.OrganisationKey;
import io.aida.plato.base.BaseViewHolder;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.model.PostList;
import io.aida.plato.model.Post;
import io.aida.plato.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.rics.india.R;

/**
 * Renders each Post of a PostList as a note card that can show text, a local photo and a local
 * audio clip. Binding first hides all three parts and releases any player left on the holder. It
 * then shows only the parts whose value is non-empty and, for photo and audio, whose file exists.
 * Each holder owns at most one AudioPlayer, released on rebind and in onViewRecycled. One
 * ThemeStyler per adapter styles each holder once, when it is created.
 */
public class NotesAdapter extends RecyclerView.Adapter<NotesAdapter.NoteViewHolder> {
    private Context context;
    private final PostList notes;
    private final LayoutInflater inflater;
    private final ThemeStyler richTextHelper;

    @Override
    public void onBindViewHolder(NotesAdapter.NoteViewHolder holder, int position) {
        // Holders are reused, so every part is hidden first; otherwise a recycled card would keep
        // the previous note's text, image or player.
        holder.imageView.setVisibility(View.GONE);
        holder.textView.setVisibility(View.GONE);
        holder.audioContainer.setVisibility(View.GONE);

        Post note = this.notes.get(position);

        // Release the player left over from a previous binding of this holder
        if (holder.audioPlayer != null) {
            holder.audioPlayer.release();
            holder.audioPlayer = null;
        }

        if (StringUtils.isNotEmpty(note.getText())) {
            holder.textView.setVisibility(View.VISIBLE);
            holder.textView.setText(note.getText());
        }

        File photoFile;
        if (StringUtils.isNotEmpty(note.getPhoto())) {
            // The photo is a local file path, and a missing file leaves the image hidden.
            photoFile = new File(note.getPhoto());
            if (photoFile.exists()) {
                holder.imageView.setVisibility(View.VISIBLE);

                RequestCreator request = Picasso.get().load(photoFile);
                // RGB_565 stores 2 bytes per pixel instead of 4, halving bitmap memory but
                // dropping alpha.
                request.config(Bitmap.Config.RGB_565);

                request.into(holder.imageView);
            }
        }

        if (StringUtils.isNotEmpty(note.getAudio())) {
            // photoFile is reused here to hold the audio path.
            photoFile = new File(note.getAudio());
            if (photoFile.exists()) {
                holder.audioContainer.setVisibility(View.VISIBLE);

                AudioPlayer audioPlayer = new AudioPlayer();
                Uri audioUri = Uri.fromFile(photoFile);

                // The player is prepared with the adapter's context, and its controls are inflated
                // into the audio container.
                audioPlayer.prepare(this.context, audioUri);
                audioPlayer.attachUi(holder.audioContainer, this.inflater);
                // Stored on the holder so a later bind or recycle of this holder can release it.
                holder.audioPlayer = audioPlayer;
            }
        }

    }

    @Override
    public void onViewRecycled(NotesAdapter.NoteViewHolder holder) {
        // Release also happens here so a player does not outlive a card that is recycled without
        // being bound again.
        super.onViewRecycled(holder);
        if (holder.audioPlayer != null) {
            holder.audioPlayer.release();
            holder.audioPlayer = null;
        }
    }

    @Override
    public NotesAdapter.NoteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the card itself.
        View view = this.inflater.inflate(R.layout.note_card, parent, false);

        NotesAdapter.NoteViewHolder vh = new NotesAdapter.NoteViewHolder(view);
        return vh;
    }

    @Override
    public int getItemCount() {
        // The PostList is kept exactly as passed in, so the count follows it directly and changes
        // need a notify call to appear.
        return this.notes.size();
    }

    public NotesAdapter(Context mContext, OrganisationKey organisationKey, PostList notes) {
        this.notes = notes;
        this.inflater = LayoutInflater.from(mContext);
        this.context = mContext;

        // Built once and shared by every holder through bindRichTextHelper.
        this.richTextHelper = new ThemeStyler(mContext, organisationKey);


    }

    public class NoteViewHolder extends BaseViewHolder {
        private final View cardView;
        public final TextView textView;
        public final ImageView imageView;
        private final LinearLayout audioContainer;
        public AudioPlayer audioPlayer;
        public View itemView;

        /**
         * Styles the card and its single text view, passing an empty second list.
         */
        public void bindRichTextHelper() {
            richTextHelper.applyCardAndTexts(this.itemView,
                    Arrays.asList(new TextView[]{this.textView}),
                    new ArrayList());
        }

        public NoteViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.cardView = itemView.findViewById(R.id.card);

            this.audioContainer = (LinearLayout) itemView.findViewById(R.id.audio_player_container);
            this.textView = (TextView) itemView.findViewById(org.rics.india.R.id.text);
            this.imageView = (ImageView) itemView.findViewById(org.rics.india.R.id.image);

            // Called from the constructor, so styling happens once per holder and not on every
            // bind.
            this.bindRichTextHelper();
        }
    }

}
