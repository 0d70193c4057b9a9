package injection;

import app.ui.images.BaseImageView;
import com.evtevan.cities.core.ui.views.CitiesImageView;
import com.evtevan.v2.core.ui.rv.FastScroller;
import com.evtevan.v2.core.ui.views.CheckBox;
import com.evtevan.v2.core.ui.views.ConstraintLayout;
import com.evtevan.v2.core.ui.views.DonutChartView;
import com.evtevan.v2.core.ui.views.DotView;
import com.evtevan.v2.core.ui.views.EditText;
import com.evtevan.v2.core.ui.views.LinearLayout;
import com.evtevan.v2.core.ui.views.PostTextView;
import com.evtevan.v2.core.ui.views.ProgressBar;
import com.evtevan.v2.core.ui.views.RadioButton;
import com.evtevan.v2.core.ui.views.SegmentedControlView;
import com.evtevan.v2.core.ui.views.SubsamplingScaleImageView;
import com.evtevan.v2.core.ui.views.SwipeRefreshLayout;
import com.evtevan.v2.core.ui.views.Switch;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.acronym.AcronymView;
import com.evtevan.v2.core.ui.views.button.BottomButton;
import com.evtevan.v2.core.ui.views.button.Button;
import com.evtevan.v2.core.ui.views.button.Chip;
import com.evtevan.v2.core.ui.views.button.LottieButton;
import com.evtevan.v2.core.ui.views.button.TextButton;
import com.evtevan.v2.core.ui.views.circularList.CircularListView;
import com.evtevan.v2.core.ui.views.connect.ConnectButton;
import com.evtevan.v2.core.ui.views.floating.FloatingLinearLayout;
import com.evtevan.v2.core.ui.views.floating.FloatingProgressBar;
import com.evtevan.v2.core.ui.views.floating.FloatingTextView;
import com.evtevan.v2.core.ui.views.image.PhotoCollectionView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedFrameLayout;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedLinearLayout;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedRecyclerView;
import com.evtevan.v2.core.ui.views.search.SearchInputView;
import com.evtevan.v2.core.ui.views.search.SearchView;
import com.evtevan.v2.core.ui.views.toolbar.Toolbar;
import requests.RequestPathBuilder;

/**
 * The app-wide component that CitiesApplication builds and keeps. Each inject method fills the
 * members of the one instance passed in. Views call the short form inject(this); each such
 * overload hands its target to the named method for that type.
 */
public interface AppComponent {
    void injectDotView(DotView target);
    void injectFloatingTextView(FloatingTextView target);
    void injectLinearLayout(LinearLayout target);
    void injectRoundedRecyclerView(RoundedRecyclerView target);
    void injectDonutChartView(DonutChartView target);
    void injectRequestPath(RequestPathBuilder target);
    void injectPostTextView(PostTextView target);
    void injectConnectButton(ConnectButton target);
    void injectBottomButton(BottomButton target);
    void injectRadioButton(RadioButton target);
    void injectSubsamplingScaleImageView(SubsamplingScaleImageView target);
    void injectProgressBar(ProgressBar target);
    void injectCheckBox(CheckBox target);
    void injectTextView(TextView target);
    void injectPhotoCollectionView(PhotoCollectionView target);
    void injectFloatingProgressBar(FloatingProgressBar target);
    void injectFastScroller(FastScroller target);
    void injectEditText(EditText target);
    void injectBaseImageView(BaseImageView target);
    void injectButton(Button target);
    void injectTextButton(TextButton target);
    void injectRoundedConstraintLayout(RoundedConstraintLayout target);
    void injectChip(Chip target);
    void injectToolbar(Toolbar target);
    void injectConstraintLayout(ConstraintLayout target);
    void injectRoundedFrameLayout(RoundedFrameLayout target);
    void injectCircularListView(CircularListView target);
    void injectCitiesImageView(CitiesImageView target);
    void injectSwitch(Switch target);
    void injectLottieButton(LottieButton target);
    void injectAcronymView(AcronymView target);
    void injectSearchView(SearchView target);
    void injectSegmentedControlView(SegmentedControlView target);
    void injectRoundedLinearLayout(RoundedLinearLayout target);
    void injectSwipeRefreshLayout(SwipeRefreshLayout target);
    void injectFloatingLinearLayout(FloatingLinearLayout target);
    void injectSearchInputView(SearchInputView target);

    default void inject(TextView target) { injectTextView(target); }
    default void inject(LinearLayout target) { injectLinearLayout(target); }
    default void inject(ConstraintLayout target) { injectConstraintLayout(target); }
    default void inject(CircularListView target) { injectCircularListView(target); }
    default void inject(Toolbar target) { injectToolbar(target); }
    default void inject(CheckBox target) { injectCheckBox(target); }
    default void inject(ConnectButton target) { injectConnectButton(target); }
    default void inject(SearchInputView target) { injectSearchInputView(target); }
    default void inject(SearchView target) { injectSearchView(target); }
    default void inject(BaseImageView target) { injectBaseImageView(target); }
    default void inject(PhotoCollectionView target) { injectPhotoCollectionView(target); }
    default void inject(RoundedLinearLayout target) { injectRoundedLinearLayout(target); }
    default void inject(RoundedFrameLayout target) { injectRoundedFrameLayout(target); }
    default void inject(RoundedConstraintLayout target) { injectRoundedConstraintLayout(target); }
    default void inject(SubsamplingScaleImageView target) { injectSubsamplingScaleImageView(target); }
    default void inject(EditText target) { injectEditText(target); }
    default void inject(TextButton target) { injectTextButton(target); }
    default void inject(Button target) { injectButton(target); }
    default void inject(Chip target) { injectChip(target); }
    default void inject(LottieButton target) { injectLottieButton(target); }
    default void inject(BottomButton target) { injectBottomButton(target); }
    default void inject(RadioButton target) { injectRadioButton(target); }
    default void inject(ProgressBar target) { injectProgressBar(target); }
    default void inject(DonutChartView target) { injectDonutChartView(target); }
    default void inject(PostTextView target) { injectPostTextView(target); }
    default void inject(AcronymView target) { injectAcronymView(target); }
    default void inject(FloatingTextView target) { injectFloatingTextView(target); }
    default void inject(CitiesImageView target) { injectCitiesImageView(target); }
    default void inject(FastScroller target) { injectFastScroller(target); }
    default void inject(DotView target) { injectDotView(target); }
}
