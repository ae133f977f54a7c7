package binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View holder of the dialog_interest layout, built by MainActivity.showInterestDialog. The chip
 * listeners read the chips under the names below; the next button is read as continueButton,
 * confirmButton, card and button.
 */
public final class InterestHolder {
    public final ConstraintLayout root;
    public final TextView label;
    public final TextView continueButton;
    public final TextView confirmButton;
    public final TextView card;
    public final TextView button;
    public final TextView cartoonsChip;
    public final TextView foodView;
    public final TextView funView;
    public final TextView gamingIcon;
    public final TextView kidsChip;
    public final TextView lifeStyleLabel;
    public final TextView movieTrailerChip;
    public final TextView movieIcon;
    public final TextView interestIcon;
    public final TextView newsLabel;
    public final TextView religiousChip;
    public final TextView sportsLabel;
    public final TextView techLabel;

    public InterestHolder(ConstraintLayout root, TextView bollywood, TextView btnNext, TextView btnSkip,
                          TextView cartoons, TextView food, TextView fun, TextView gaming, TextView kids,
                          TextView lifeStyle, TextView movieTrailor, TextView movies, TextView music,
                          TextView news, TextView religious, TextView sports, TextView tech, TextView trending) {
        this.root = root;
        this.label = bollywood;
        this.continueButton = btnNext;
        this.confirmButton = btnNext;
        this.card = btnNext;
        this.button = btnNext;
        this.cartoonsChip = cartoons;
        this.foodView = food;
        this.funView = fun;
        this.gamingIcon = gaming;
        this.kidsChip = kids;
        this.lifeStyleLabel = lifeStyle;
        this.movieTrailerChip = movieTrailor;
        this.movieIcon = movies;
        this.interestIcon = music;
        this.newsLabel = news;
        this.religiousChip = religious;
        this.sportsLabel = sports;
        this.techLabel = tech;
    }
}
