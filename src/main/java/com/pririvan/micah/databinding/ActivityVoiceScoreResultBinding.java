/*
 * Connects the views of the activity_voice_score_result layout, whose root is a ScrollView, to
 * typed final fields, so callers reach each child without their own lookups and casts. Control
 * runs from either inflate overload into bind. inflate builds the tree from
 * R.layout.activity_voice_score_result, optionally adds it to a parent, and hands the root to
 * bind. bind finds every required child by its R.id and throws at the first one it cannot find.
 * Otherwise it passes all of them to the private constructor, which stores them. An object
 * therefore exists only with every field set, and its only state is these references, read through
 * the fields and getRoot.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;
import com.pririvan.micah.view.dashboardview.view.DashboardView;
import com.pririvan.micah.view.radarview.RadarView;
import com.pririvan.micah.view.tooltipopwordtv.wordTextView.StkouyuSelectableWordTextView;

/**
 * Holds 67 child view references plus the root. Instances come only from bind, which both inflate
 * methods also reach. Each field is assigned once in the constructor and stays final, so a binding
 * never switches to another tree; binding again means calling bind again, which returns a new
 * object.
 */
public final class ActivityVoiceScoreResultBinding implements ViewBinding {
    /**
     * Root of the bound tree, kept private and exposed through getRoot. It is the same object
     * passed to bind, cast to ScrollView only after every child lookup has succeeded.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Every public field from here on is final and non-null. bind returns before construction if
     * any lookup yields null, so callers can use these fields without null checks. The declared
     * type of each field is the type bind demanded when it looked the view up.
     */
    @NonNull
    public final LinearLayout accuracyLl;

    @NonNull
    public final LinearLayout accuracyScoreLl;

    @NonNull
    public final TextView accuracyScoreTv;

    @NonNull
    public final TextView accuracyScoreVs;

    @NonNull
    public final TextView allWordBgTv;

    /**
     * Typed as CardView, so the element with R.id.boost_optimization_card must be a CardView or a
     * subclass, or bind fails on the cast.
     */
    @NonNull
    public final CardView boostOptimizationCard;

    @NonNull
    public final ImageView boostOptimizationImg;

    @NonNull
    public final ImageView boostOptimizationLine;

    @NonNull
    public final LinearLayout boostOptimizationLl;

    @NonNull
    public final TextView boostOptimizationTv;

    /**
     * Bound from R.id.card_view_1; the field name drops the underscore before the digit.
     */
    @NonNull
    public final CardView cardView1;

    @NonNull
    public final LinearLayout completenessLl;

    @NonNull
    public final LinearLayout completenessScoreLl;

    @NonNull
    public final TextView completenessScoreTv;

    @NonNull
    public final TextView completenessScoreVs;

    /**
     * Bound from R.id.current_score_dashboardView, an ID that keeps its mixed-case spelling. Its
     * type is the app's own DashboardView, so callers reach that class's members directly.
     */
    @NonNull
    public final DashboardView currentScoreDashboardView;

    @NonNull
    public final ConstraintLayout currentScoreDashboardViewCl;

    @NonNull
    public final ImageView currentScoreImg;

    @NonNull
    public final ImageView currentScoreLine;

    @NonNull
    public final TextView currentScoreTv;

    /**
     * Declared as a LinearLayout. Only LinearLayout members are reachable without a cast, and bind
     * fails with ClassCastException if the element with R.id.explain_whole_rv is some other class.
     */
    @NonNull
    public final LinearLayout explainWholeRv;

    @NonNull
    public final CardView explainWholeSentenceCv;

    @NonNull
    public final ImageView explainWholeSentenceImg;

    @NonNull
    public final ImageView explainWholeSentenceLine;

    /**
     * Typed as the app's own StkouyuSelectableWordTextView, not TextView, so its own methods are
     * available on this field without a cast.
     */
    @NonNull
    public final StkouyuSelectableWordTextView explainWholeSentenceSelectTv;

    @NonNull
    public final TextView explainWholeSentenceTv;

    @NonNull
    public final LinearLayout fluencyLl;

    @NonNull
    public final LinearLayout fluencyScoreLl;

    @NonNull
    public final TextView fluencyScoreTv;

    @NonNull
    public final TextView fluencyScoreVs;

    @NonNull
    public final ImageView languageProficiencySubImg;

    @NonNull
    public final ImageView languageProficiencySubLine;

    @NonNull
    public final TextView languageProficiencySubTv;

    @NonNull
    public final TextView languageProficiencySubTv1;

    /**
     * Typed only as View, like languageProficiencySubV2, redScoreBgView, redScoreBlackView and
     * wordSpeeadBgView. Callers can change visibility, background or layout params, but anything
     * more specific needs a cast.
     */
    @NonNull
    public final View languageProficiencySubV1;

    @NonNull
    public final View languageProficiencySubV2;

    @NonNull
    public final TextView otherAccuracyScoreTv;

    @NonNull
    public final TextView otherCompletenessScoreTv;

    @NonNull
    public final TextView otherFluencyScoreTv;

    @NonNull
    public final TextView otherProsodyScoreTv;

    @NonNull
    public final TextView otherScoreVoiceAmountTv;

    @NonNull
    public final TextView otherWordSpeedAmountTv;

    @NonNull
    public final LinearLayout parentLl;

    @NonNull
    public final LinearLayout prosodyLl;

    @NonNull
    public final LinearLayout prosodyScoreLl;

    @NonNull
    public final TextView prosodyScoreTv;

    @NonNull
    public final TextView prosodyScoreVs;

    /**
     * Typed as the app's own RadarView and bound from R.id.radar_view. As with every other field,
     * bind fails rather than leave it null.
     */
    @NonNull
    public final RadarView radarView;

    @NonNull
    public final View redScoreBgView;

    @NonNull
    public final TextView redScoreBlackTv;

    @NonNull
    public final View redScoreBlackView;

    @NonNull
    public final TextView redScoreGreenTv;

    @NonNull
    public final TextView scoreVoiceAmountDescTv;

    @NonNull
    public final ConstraintLayout scoreVoiceAmountLayout;

    @NonNull
    public final LinearLayout scoreVoiceAmountLl;

    @NonNull
    public final TextView scoreVoiceAmountTv;

    @NonNull
    public final TextView scoreVoiceAmountTv1;

    @NonNull
    public final TextView scoreVoiceAmountVs;

    /**
     * Bound from R.id.word_speead_bg_View, with that spelling and a capital V. The field name
     * follows it.
     */
    @NonNull
    public final View wordSpeeadBgView;

    @NonNull
    public final TextView wordSpeedAmountDescTv;

    @NonNull
    public final ConstraintLayout wordSpeedAmountLayout;

    @NonNull
    public final LinearLayout wordSpeedAmountLl;

    @NonNull
    public final TextView wordSpeedAmountTv;

    @NonNull
    public final TextView wordSpeedAmountTv1;

    @NonNull
    public final TextView wordSpeedAmountVs;

    /**
     * A second DashboardView, separate from currentScoreDashboardView and bound from
     * R.id.word_speed_dashboardView. Each sits in its own ConstraintLayout field.
     */
    @NonNull
    public final DashboardView wordSpeedDashboardView;

    @NonNull
    public final ConstraintLayout wordSpeedDashboardViewCl;

    /**
     * Private and positional: only bind calls it, passing arguments in the same order as the
     * fields. Many neighbouring parameters share a type, such as runs of TextView and
     * LinearLayout. Swapping two of them at the call still compiles and binds the wrong widget to
     * a field. When adding or removing a view, keep this list, the assignments and the call in
     * bind in step.
     */
    private ActivityVoiceScoreResultBinding(@NonNull ScrollView rootView,
            @NonNull LinearLayout accuracyLl, @NonNull LinearLayout accuracyScoreLl,
            @NonNull TextView accuracyScoreTv, @NonNull TextView accuracyScoreVs,
            @NonNull TextView allWordBgTv, @NonNull CardView boostOptimizationCard,
            @NonNull ImageView boostOptimizationImg, @NonNull ImageView boostOptimizationLine,
            @NonNull LinearLayout boostOptimizationLl, @NonNull TextView boostOptimizationTv,
            @NonNull CardView cardView1, @NonNull LinearLayout completenessLl,
            @NonNull LinearLayout completenessScoreLl, @NonNull TextView completenessScoreTv,
            @NonNull TextView completenessScoreVs, @NonNull DashboardView currentScoreDashboardView,
            @NonNull ConstraintLayout currentScoreDashboardViewCl,
            @NonNull ImageView currentScoreImg, @NonNull ImageView currentScoreLine,
            @NonNull TextView currentScoreTv, @NonNull LinearLayout explainWholeRv,
            @NonNull CardView explainWholeSentenceCv, @NonNull ImageView explainWholeSentenceImg,
            @NonNull ImageView explainWholeSentenceLine,
            @NonNull StkouyuSelectableWordTextView explainWholeSentenceSelectTv,
            @NonNull TextView explainWholeSentenceTv, @NonNull LinearLayout fluencyLl,
            @NonNull LinearLayout fluencyScoreLl, @NonNull TextView fluencyScoreTv,
            @NonNull TextView fluencyScoreVs, @NonNull ImageView languageProficiencySubImg,
            @NonNull ImageView languageProficiencySubLine, @NonNull TextView languageProficiencySubTv,
            @NonNull TextView languageProficiencySubTv1, @NonNull View languageProficiencySubV1,
            @NonNull View languageProficiencySubV2, @NonNull TextView otherAccuracyScoreTv,
            @NonNull TextView otherCompletenessScoreTv, @NonNull TextView otherFluencyScoreTv,
            @NonNull TextView otherProsodyScoreTv, @NonNull TextView otherScoreVoiceAmountTv,
            @NonNull TextView otherWordSpeedAmountTv, @NonNull LinearLayout parentLl,
            @NonNull LinearLayout prosodyLl, @NonNull LinearLayout prosodyScoreLl,
            @NonNull TextView prosodyScoreTv, @NonNull TextView prosodyScoreVs,
            @NonNull RadarView radarView, @NonNull View redScoreBgView,
            @NonNull TextView redScoreBlackTv, @NonNull View redScoreBlackView,
            @NonNull TextView redScoreGreenTv, @NonNull TextView scoreVoiceAmountDescTv,
            @NonNull ConstraintLayout scoreVoiceAmountLayout, @NonNull LinearLayout scoreVoiceAmountLl,
            @NonNull TextView scoreVoiceAmountTv, @NonNull TextView scoreVoiceAmountTv1,
            @NonNull TextView scoreVoiceAmountVs, @NonNull View wordSpeeadBgView,
            @NonNull TextView wordSpeedAmountDescTv, @NonNull ConstraintLayout wordSpeedAmountLayout,
            @NonNull LinearLayout wordSpeedAmountLl, @NonNull TextView wordSpeedAmountTv,
            @NonNull TextView wordSpeedAmountTv1, @NonNull TextView wordSpeedAmountVs,
            @NonNull DashboardView wordSpeedDashboardView,
            @NonNull ConstraintLayout wordSpeedDashboardViewCl) {
        // Plain reference copies. No view is measured, moved or re-parented here, so building the
        // binding has no side effect on the tree.
        this.rootView = rootView;
        this.accuracyLl = accuracyLl;
        this.accuracyScoreLl = accuracyScoreLl;
        this.accuracyScoreTv = accuracyScoreTv;
        this.accuracyScoreVs = accuracyScoreVs;
        this.allWordBgTv = allWordBgTv;
        this.boostOptimizationCard = boostOptimizationCard;
        this.boostOptimizationImg = boostOptimizationImg;
        this.boostOptimizationLine = boostOptimizationLine;
        this.boostOptimizationLl = boostOptimizationLl;
        this.boostOptimizationTv = boostOptimizationTv;
        this.cardView1 = cardView1;
        this.completenessLl = completenessLl;
        this.completenessScoreLl = completenessScoreLl;
        this.completenessScoreTv = completenessScoreTv;
        this.completenessScoreVs = completenessScoreVs;
        this.currentScoreDashboardView = currentScoreDashboardView;
        this.currentScoreDashboardViewCl = currentScoreDashboardViewCl;
        this.currentScoreImg = currentScoreImg;
        this.currentScoreLine = currentScoreLine;
        this.currentScoreTv = currentScoreTv;
        this.explainWholeRv = explainWholeRv;
        this.explainWholeSentenceCv = explainWholeSentenceCv;
        this.explainWholeSentenceImg = explainWholeSentenceImg;
        this.explainWholeSentenceLine = explainWholeSentenceLine;
        this.explainWholeSentenceSelectTv = explainWholeSentenceSelectTv;
        this.explainWholeSentenceTv = explainWholeSentenceTv;
        this.fluencyLl = fluencyLl;
        this.fluencyScoreLl = fluencyScoreLl;
        this.fluencyScoreTv = fluencyScoreTv;
        this.fluencyScoreVs = fluencyScoreVs;
        this.languageProficiencySubImg = languageProficiencySubImg;
        this.languageProficiencySubLine = languageProficiencySubLine;
        this.languageProficiencySubTv = languageProficiencySubTv;
        this.languageProficiencySubTv1 = languageProficiencySubTv1;
        this.languageProficiencySubV1 = languageProficiencySubV1;
        this.languageProficiencySubV2 = languageProficiencySubV2;
        this.otherAccuracyScoreTv = otherAccuracyScoreTv;
        this.otherCompletenessScoreTv = otherCompletenessScoreTv;
        this.otherFluencyScoreTv = otherFluencyScoreTv;
        this.otherProsodyScoreTv = otherProsodyScoreTv;
        this.otherScoreVoiceAmountTv = otherScoreVoiceAmountTv;
        this.otherWordSpeedAmountTv = otherWordSpeedAmountTv;
        this.parentLl = parentLl;
        this.prosodyLl = prosodyLl;
        this.prosodyScoreLl = prosodyScoreLl;
        this.prosodyScoreTv = prosodyScoreTv;
        this.prosodyScoreVs = prosodyScoreVs;
        this.radarView = radarView;
        this.redScoreBgView = redScoreBgView;
        this.redScoreBlackTv = redScoreBlackTv;
        this.redScoreBlackView = redScoreBlackView;
        this.redScoreGreenTv = redScoreGreenTv;
        this.scoreVoiceAmountDescTv = scoreVoiceAmountDescTv;
        this.scoreVoiceAmountLayout = scoreVoiceAmountLayout;
        this.scoreVoiceAmountLl = scoreVoiceAmountLl;
        this.scoreVoiceAmountTv = scoreVoiceAmountTv;
        this.scoreVoiceAmountTv1 = scoreVoiceAmountTv1;
        this.scoreVoiceAmountVs = scoreVoiceAmountVs;
        this.wordSpeeadBgView = wordSpeeadBgView;
        this.wordSpeedAmountDescTv = wordSpeedAmountDescTv;
        this.wordSpeedAmountLayout = wordSpeedAmountLayout;
        this.wordSpeedAmountLl = wordSpeedAmountLl;
        this.wordSpeedAmountTv = wordSpeedAmountTv;
        this.wordSpeedAmountTv1 = wordSpeedAmountTv1;
        this.wordSpeedAmountVs = wordSpeedAmountVs;
        this.wordSpeedDashboardView = wordSpeedDashboardView;
        this.wordSpeedDashboardViewCl = wordSpeedDashboardViewCl;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        // Returns the same ScrollView handed to bind. An activity can pass it to setContentView,
        // and the fields then refer to children already inside that displayed tree.
        return rootView;
    }

    @NonNull
    public static ActivityVoiceScoreResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false. The root is neither attached nor given layout params
        // from a container, and the caller must place it somewhere itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVoiceScoreResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, even when attachToParent is true. The inflater
        // then returns the layout's own root rather than the parent. A non-null parent still
        // supplies layout params for that root, and the add to the parent happens by hand just
        // after.
        View root = inflater.inflate(R.layout.activity_voice_score_result, parent, false);
        // Precondition: parent must be non-null whenever attachToParent is true, because addView
        // is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Attaching first changes nothing for bind, since every lookup searches only beneath root,
        // not the parent.
        return bind(root);
    }

    /**
     * Also works on a tree inflated elsewhere, such as by a fragment. rootView must be this
     * layout's ScrollView root and must contain every ID looked up below. Each call returns a new
     * binding; nothing is cached between calls.
     */
    @NonNull
    public static ActivityVoiceScoreResultBinding bind(@NonNull View rootView) {
        // Breaks out at the first missing view; id then holds that view's ID.
        int id;
        // The labeled block gives every failed lookup one shared exit. break jumps past the return
        // to the error code after the block, while success returns from inside it. Because id is
        // assigned first, it is always definitely assigned when the code after the block reads it.
        missingId: {
            // Lookups run in alphabetical order of ID name, and only the first missing one is
            // reported. For example, if fluency_ll and radar_view were both absent, the message
            // would name fluency_ll, and radar_view would surface only once fluency_ll exists. If
            // rootView is not a ViewGroup, nothing is found and accuracy_ll is reported.
            id = R.id.accuracy_ll;
            // findChildViewById is generic, so its result is cast to the declared local type on
            // assignment. A view with this ID but an unrelated class throws ClassCastException
            // here, before the null check is reached.
            LinearLayout accuracyLl = ViewBindings.findChildViewById(rootView, id);
            // A null result means no view with this ID exists beneath rootView. It ends the block,
            // and the locals found so far are dropped with no binding created.
            if (accuracyLl == null) {
                break missingId;
            }

            id = R.id.accuracy_score_ll;
            LinearLayout accuracyScoreLl = ViewBindings.findChildViewById(rootView, id);
            if (accuracyScoreLl == null) {
                break missingId;
            }

            id = R.id.accuracy_score_tv;
            TextView accuracyScoreTv = ViewBindings.findChildViewById(rootView, id);
            if (accuracyScoreTv == null) {
                break missingId;
            }

            id = R.id.accuracy_score_vs;
            TextView accuracyScoreVs = ViewBindings.findChildViewById(rootView, id);
            if (accuracyScoreVs == null) {
                break missingId;
            }

            // Each block repeats the same three steps: set id, look up, break on null. Setting id
            // first keeps the error message naming the lookup that failed; moving the assignment
            // after the lookup would report the previous view's ID instead.
            id = R.id.all_word_bg_tv;
            TextView allWordBgTv = ViewBindings.findChildViewById(rootView, id);
            if (allWordBgTv == null) {
                break missingId;
            }

            id = R.id.boost_optimization_card;
            CardView boostOptimizationCard = ViewBindings.findChildViewById(rootView, id);
            if (boostOptimizationCard == null) {
                break missingId;
            }

            id = R.id.boost_optimization_img;
            ImageView boostOptimizationImg = ViewBindings.findChildViewById(rootView, id);
            if (boostOptimizationImg == null) {
                break missingId;
            }

            id = R.id.boost_optimization_line;
            ImageView boostOptimizationLine = ViewBindings.findChildViewById(rootView, id);
            if (boostOptimizationLine == null) {
                break missingId;
            }

            id = R.id.boost_optimization_ll;
            LinearLayout boostOptimizationLl = ViewBindings.findChildViewById(rootView, id);
            if (boostOptimizationLl == null) {
                break missingId;
            }

            id = R.id.boost_optimization_tv;
            TextView boostOptimizationTv = ViewBindings.findChildViewById(rootView, id);
            if (boostOptimizationTv == null) {
                break missingId;
            }

            // The element must be a CardView; a FrameLayout or other view with this ID fails the
            // cast rather than the null check.
            id = R.id.card_view_1;
            CardView cardView1 = ViewBindings.findChildViewById(rootView, id);
            if (cardView1 == null) {
                break missingId;
            }

            id = R.id.completeness_ll;
            LinearLayout completenessLl = ViewBindings.findChildViewById(rootView, id);
            if (completenessLl == null) {
                break missingId;
            }

            id = R.id.completeness_score_ll;
            LinearLayout completenessScoreLl = ViewBindings.findChildViewById(rootView, id);
            if (completenessScoreLl == null) {
                break missingId;
            }

            id = R.id.completeness_score_tv;
            TextView completenessScoreTv = ViewBindings.findChildViewById(rootView, id);
            if (completenessScoreTv == null) {
                break missingId;
            }

            id = R.id.completeness_score_vs;
            TextView completenessScoreVs = ViewBindings.findChildViewById(rootView, id);
            if (completenessScoreVs == null) {
                break missingId;
            }

            // R.id names mirror the layout IDs exactly, so this one keeps the mixed-case
            // dashboardView spelling.
            id = R.id.current_score_dashboardView;
            DashboardView currentScoreDashboardView = ViewBindings.findChildViewById(rootView, id);
            if (currentScoreDashboardView == null) {
                break missingId;
            }

            id = R.id.current_score_dashboardView_cl;
            ConstraintLayout currentScoreDashboardViewCl = ViewBindings.findChildViewById(rootView, id);
            if (currentScoreDashboardViewCl == null) {
                break missingId;
            }

            id = R.id.current_score_img;
            ImageView currentScoreImg = ViewBindings.findChildViewById(rootView, id);
            if (currentScoreImg == null) {
                break missingId;
            }

            id = R.id.current_score_line;
            ImageView currentScoreLine = ViewBindings.findChildViewById(rootView, id);
            if (currentScoreLine == null) {
                break missingId;
            }

            id = R.id.current_score_tv;
            TextView currentScoreTv = ViewBindings.findChildViewById(rootView, id);
            if (currentScoreTv == null) {
                break missingId;
            }

            // The local's type decides what is accepted: the element with explain_whole_rv must be
            // a LinearLayout or a subclass of it.
            id = R.id.explain_whole_rv;
            LinearLayout explainWholeRv = ViewBindings.findChildViewById(rootView, id);
            if (explainWholeRv == null) {
                break missingId;
            }

            id = R.id.explain_whole_sentence_cv;
            CardView explainWholeSentenceCv = ViewBindings.findChildViewById(rootView, id);
            if (explainWholeSentenceCv == null) {
                break missingId;
            }

            id = R.id.explain_whole_sentence_img;
            ImageView explainWholeSentenceImg = ViewBindings.findChildViewById(rootView, id);
            if (explainWholeSentenceImg == null) {
                break missingId;
            }

            id = R.id.explain_whole_sentence_line;
            ImageView explainWholeSentenceLine = ViewBindings.findChildViewById(rootView, id);
            if (explainWholeSentenceLine == null) {
                break missingId;
            }

            // Looked up straight into the custom text view type, so a plain TextView with this ID
            // fails the cast here.
            id = R.id.explain_whole_sentence_select_tv;
            StkouyuSelectableWordTextView explainWholeSentenceSelectTv = ViewBindings.findChildViewById(rootView, id);
            if (explainWholeSentenceSelectTv == null) {
                break missingId;
            }

            id = R.id.explain_whole_sentence_tv;
            TextView explainWholeSentenceTv = ViewBindings.findChildViewById(rootView, id);
            if (explainWholeSentenceTv == null) {
                break missingId;
            }

            id = R.id.fluency_ll;
            LinearLayout fluencyLl = ViewBindings.findChildViewById(rootView, id);
            if (fluencyLl == null) {
                break missingId;
            }

            id = R.id.fluency_score_ll;
            LinearLayout fluencyScoreLl = ViewBindings.findChildViewById(rootView, id);
            if (fluencyScoreLl == null) {
                break missingId;
            }

            id = R.id.fluency_score_tv;
            TextView fluencyScoreTv = ViewBindings.findChildViewById(rootView, id);
            if (fluencyScoreTv == null) {
                break missingId;
            }

            id = R.id.fluency_score_vs;
            TextView fluencyScoreVs = ViewBindings.findChildViewById(rootView, id);
            if (fluencyScoreVs == null) {
                break missingId;
            }

            id = R.id.language_proficiency_sub_img;
            ImageView languageProficiencySubImg = ViewBindings.findChildViewById(rootView, id);
            if (languageProficiencySubImg == null) {
                break missingId;
            }

            id = R.id.language_proficiency_sub_line;
            ImageView languageProficiencySubLine = ViewBindings.findChildViewById(rootView, id);
            if (languageProficiencySubLine == null) {
                break missingId;
            }

            id = R.id.language_proficiency_sub_tv;
            TextView languageProficiencySubTv = ViewBindings.findChildViewById(rootView, id);
            if (languageProficiencySubTv == null) {
                break missingId;
            }

            id = R.id.language_proficiency_sub_tv1;
            TextView languageProficiencySubTv1 = ViewBindings.findChildViewById(rootView, id);
            if (languageProficiencySubTv1 == null) {
                break missingId;
            }

            // Typed as plain View, so an element of any class with this ID passes; only its
            // absence stops the bind. The same holds for language_proficiency_sub_v2 and the other
            // View-typed lookups.
            id = R.id.language_proficiency_sub_v1;
            View languageProficiencySubV1 = ViewBindings.findChildViewById(rootView, id);
            if (languageProficiencySubV1 == null) {
                break missingId;
            }

            id = R.id.language_proficiency_sub_v2;
            View languageProficiencySubV2 = ViewBindings.findChildViewById(rootView, id);
            if (languageProficiencySubV2 == null) {
                break missingId;
            }

            id = R.id.other_accuracy_score_tv;
            TextView otherAccuracyScoreTv = ViewBindings.findChildViewById(rootView, id);
            if (otherAccuracyScoreTv == null) {
                break missingId;
            }

            id = R.id.other_completeness_score_tv;
            TextView otherCompletenessScoreTv = ViewBindings.findChildViewById(rootView, id);
            if (otherCompletenessScoreTv == null) {
                break missingId;
            }

            id = R.id.other_fluency_score_tv;
            TextView otherFluencyScoreTv = ViewBindings.findChildViewById(rootView, id);
            if (otherFluencyScoreTv == null) {
                break missingId;
            }

            id = R.id.other_prosody_score_tv;
            TextView otherProsodyScoreTv = ViewBindings.findChildViewById(rootView, id);
            if (otherProsodyScoreTv == null) {
                break missingId;
            }

            id = R.id.other_score_voice_amount_tv;
            TextView otherScoreVoiceAmountTv = ViewBindings.findChildViewById(rootView, id);
            if (otherScoreVoiceAmountTv == null) {
                break missingId;
            }

            id = R.id.other_word_speed_amount_tv;
            TextView otherWordSpeedAmountTv = ViewBindings.findChildViewById(rootView, id);
            if (otherWordSpeedAmountTv == null) {
                break missingId;
            }

            // parent_ll is an ordinary child. It is searched for beneath rootView like every other
            // ID, and it is not the root that bind receives.
            id = R.id.parent_ll;
            LinearLayout parentLl = ViewBindings.findChildViewById(rootView, id);
            if (parentLl == null) {
                break missingId;
            }

            id = R.id.prosody_ll;
            LinearLayout prosodyLl = ViewBindings.findChildViewById(rootView, id);
            if (prosodyLl == null) {
                break missingId;
            }

            id = R.id.prosody_score_ll;
            LinearLayout prosodyScoreLl = ViewBindings.findChildViewById(rootView, id);
            if (prosodyScoreLl == null) {
                break missingId;
            }

            id = R.id.prosody_score_tv;
            TextView prosodyScoreTv = ViewBindings.findChildViewById(rootView, id);
            if (prosodyScoreTv == null) {
                break missingId;
            }

            id = R.id.prosody_score_vs;
            TextView prosodyScoreVs = ViewBindings.findChildViewById(rootView, id);
            if (prosodyScoreVs == null) {
                break missingId;
            }

            // RadarView is the app's own class; an element of any other class with this ID fails
            // the cast.
            id = R.id.radar_view;
            RadarView radarView = ViewBindings.findChildViewById(rootView, id);
            if (radarView == null) {
                break missingId;
            }

            // Typed as View like red_score_black_view below, so only a missing element, not its
            // class, can make this lookup fail.
            id = R.id.red_score_bg_view;
            View redScoreBgView = ViewBindings.findChildViewById(rootView, id);
            if (redScoreBgView == null) {
                break missingId;
            }

            id = R.id.red_score_black_tv;
            TextView redScoreBlackTv = ViewBindings.findChildViewById(rootView, id);
            if (redScoreBlackTv == null) {
                break missingId;
            }

            id = R.id.red_score_black_view;
            View redScoreBlackView = ViewBindings.findChildViewById(rootView, id);
            if (redScoreBlackView == null) {
                break missingId;
            }

            id = R.id.red_score_green_tv;
            TextView redScoreGreenTv = ViewBindings.findChildViewById(rootView, id);
            if (redScoreGreenTv == null) {
                break missingId;
            }

            id = R.id.score_voice_amount_desc_tv;
            TextView scoreVoiceAmountDescTv = ViewBindings.findChildViewById(rootView, id);
            if (scoreVoiceAmountDescTv == null) {
                break missingId;
            }

            id = R.id.score_voice_amount_layout;
            ConstraintLayout scoreVoiceAmountLayout = ViewBindings.findChildViewById(rootView, id);
            if (scoreVoiceAmountLayout == null) {
                break missingId;
            }

            id = R.id.score_voice_amount_ll;
            LinearLayout scoreVoiceAmountLl = ViewBindings.findChildViewById(rootView, id);
            if (scoreVoiceAmountLl == null) {
                break missingId;
            }

            id = R.id.score_voice_amount_tv;
            TextView scoreVoiceAmountTv = ViewBindings.findChildViewById(rootView, id);
            if (scoreVoiceAmountTv == null) {
                break missingId;
            }

            id = R.id.score_voice_amount_tv1;
            TextView scoreVoiceAmountTv1 = ViewBindings.findChildViewById(rootView, id);
            if (scoreVoiceAmountTv1 == null) {
                break missingId;
            }

            id = R.id.score_voice_amount_vs;
            TextView scoreVoiceAmountVs = ViewBindings.findChildViewById(rootView, id);
            if (scoreVoiceAmountVs == null) {
                break missingId;
            }

            // The ID keeps the doubled e and the capital V, and the layout and this line must use
            // the same spelling.
            id = R.id.word_speead_bg_View;
            View wordSpeeadBgView = ViewBindings.findChildViewById(rootView, id);
            if (wordSpeeadBgView == null) {
                break missingId;
            }

            id = R.id.word_speed_amount_desc_tv;
            TextView wordSpeedAmountDescTv = ViewBindings.findChildViewById(rootView, id);
            if (wordSpeedAmountDescTv == null) {
                break missingId;
            }

            id = R.id.word_speed_amount_layout;
            ConstraintLayout wordSpeedAmountLayout = ViewBindings.findChildViewById(rootView, id);
            if (wordSpeedAmountLayout == null) {
                break missingId;
            }

            id = R.id.word_speed_amount_ll;
            LinearLayout wordSpeedAmountLl = ViewBindings.findChildViewById(rootView, id);
            if (wordSpeedAmountLl == null) {
                break missingId;
            }

            id = R.id.word_speed_amount_tv;
            TextView wordSpeedAmountTv = ViewBindings.findChildViewById(rootView, id);
            if (wordSpeedAmountTv == null) {
                break missingId;
            }

            id = R.id.word_speed_amount_tv1;
            TextView wordSpeedAmountTv1 = ViewBindings.findChildViewById(rootView, id);
            if (wordSpeedAmountTv1 == null) {
                break missingId;
            }

            id = R.id.word_speed_amount_vs;
            TextView wordSpeedAmountVs = ViewBindings.findChildViewById(rootView, id);
            if (wordSpeedAmountVs == null) {
                break missingId;
            }

            id = R.id.word_speed_dashboardView;
            DashboardView wordSpeedDashboardView = ViewBindings.findChildViewById(rootView, id);
            if (wordSpeedDashboardView == null) {
                break missingId;
            }

            // The last required view. Getting past this check means all 67 lookups found their
            // views.
            id = R.id.word_speed_dashboardView_cl;
            ConstraintLayout wordSpeedDashboardViewCl = ViewBindings.findChildViewById(rootView, id);
            if (wordSpeedDashboardViewCl == null) {
                break missingId;
            }

            // The cast to ScrollView runs only after every lookup has passed. A root of another
            // type that still holds all the IDs gets through every check and then fails here with
            // ClassCastException, not with the missing-view message.
            return new ActivityVoiceScoreResultBinding((ScrollView) rootView, accuracyLl,
                    accuracyScoreLl, accuracyScoreTv, accuracyScoreVs, allWordBgTv,
                    boostOptimizationCard, boostOptimizationImg, boostOptimizationLine,
                    boostOptimizationLl, boostOptimizationTv, cardView1, completenessLl,
                    completenessScoreLl, completenessScoreTv, completenessScoreVs,
                    currentScoreDashboardView, currentScoreDashboardViewCl, currentScoreImg,
                    currentScoreLine, currentScoreTv, explainWholeRv, explainWholeSentenceCv,
                    explainWholeSentenceImg, explainWholeSentenceLine, explainWholeSentenceSelectTv,
                    explainWholeSentenceTv, fluencyLl, fluencyScoreLl, fluencyScoreTv,
                    fluencyScoreVs, languageProficiencySubImg, languageProficiencySubLine,
                    languageProficiencySubTv, languageProficiencySubTv1, languageProficiencySubV1,
                    languageProficiencySubV2, otherAccuracyScoreTv, otherCompletenessScoreTv,
                    otherFluencyScoreTv, otherProsodyScoreTv, otherScoreVoiceAmountTv,
                    otherWordSpeedAmountTv, parentLl, prosodyLl, prosodyScoreLl, prosodyScoreTv,
                    prosodyScoreVs, radarView, redScoreBgView, redScoreBlackTv, redScoreBlackView,
                    redScoreGreenTv, scoreVoiceAmountDescTv, scoreVoiceAmountLayout,
                    scoreVoiceAmountLl, scoreVoiceAmountTv, scoreVoiceAmountTv1, scoreVoiceAmountVs,
                    wordSpeeadBgView, wordSpeedAmountDescTv, wordSpeedAmountLayout,
                    wordSpeedAmountLl, wordSpeedAmountTv, wordSpeedAmountTv1, wordSpeedAmountVs,
                    wordSpeedDashboardView, wordSpeedDashboardViewCl);
        }
        // Reached only through a break. getResourceName turns the numeric id into its resource
        // name in package:type/entry form, for example one ending in id/radar_view. The message
        // then names the layout ID rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is a NullPointerException carrying the missing ID's name. No binding object
        // exists when it is thrown, so a caller never sees a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
