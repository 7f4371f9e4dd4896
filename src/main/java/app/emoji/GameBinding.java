package app.emoji;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quadarix.rps.ScoreView;

/** The views of fragment_game, filled one by one by GameFragment. */
public final class GameBinding {
    public FrameLayout boardLayout;
    public ImageView pieView;
    public LinearLayout shapesLayout;
    public ScoreView scoreView;
}
