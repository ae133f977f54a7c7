/*
 * Holds the views of the interest-picker dialog in final fields, so handlers reach each chip and
 * the next button without repeated lookups. The constructor takes every view of the layout in a
 * fixed positional order. Most arguments are TextViews, so swapping two of them still compiles but
 * wires the wrong chip.
 */
package binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View holder of the dialog_interest layout, built by MainActivity.showInterestDialog. The chip
 * listeners read the chips and the next button under the names below.
 */
public final class InterestHolder {
    /**
     * Outermost view of the inflated layout.
     */
    public final ConstraintLayout root;
    public final TextView bollywoodChip;
    public final TextView nextButton;
    public final TextView cartoonsChip;
    public final TextView foodChip;
    public final TextView funChip;
    public final TextView gamingChip;
    public final TextView kidsChip;
    public final TextView lifeStyleChip;
    public final TextView movieTrailerChip;
    public final TextView moviesChip;
    public final TextView musicChip;
    public final TextView newsChip;
    public final TextView religiousChip;
    public final TextView sportsChip;
    public final TextView techChip;

    /**
     * Arguments are positional and nearly all share the TextView type, so the caller must follow
     * this exact order; btnNext is kept as nextButton and movieTrailor as movieTrailerChip.
     */
    public InterestHolder(ConstraintLayout root, TextView bollywood, TextView btnNext, TextView btnSkip,
                          TextView cartoons, TextView food, TextView fun, TextView gaming, TextView kids,
                          TextView lifeStyle, TextView movieTrailor, TextView movies, TextView music,
                          TextView news, TextView religious, TextView sports, TextView tech, TextView trending) {
        this.root = root;
        this.bollywoodChip = bollywood;
        this.nextButton = btnNext;
        this.cartoonsChip = cartoons;
        this.foodChip = food;
        this.funChip = fun;
        this.gamingChip = gaming;
        this.kidsChip = kids;
        this.lifeStyleChip = lifeStyle;
        this.movieTrailerChip = movieTrailor;
        this.moviesChip = movies;
        this.musicChip = music;
        this.newsChip = news;
        this.religiousChip = religious;
        this.sportsChip = sports;
        this.techChip = tech;
    }
}
