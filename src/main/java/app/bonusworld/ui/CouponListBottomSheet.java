/*
 * Shows a bottom sheet with one row per coupon found in the active redemptions of a list of
 * EntityCoupons parents, and opens the coupon detail screen when a row is clicked. show() does
 * nothing when a fragment tagged "active_coupons" already exists in the caller's child fragment
 * manager. Otherwise newInstance parcels the parents under "coupon_parents". onAttach injects
 * dependencies and keeps the context until onDetach, and onCreate reads the parents back.
 * onCreateView inflates the binding and calls setupList, which builds the adapter and later caps
 * the list height; tapping the content view dismisses the sheet.
 */
package app.bonusworld.ui;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.items.CouponRowItem;
import app.decoration2.LinearSpacingDecoration;
import app.loyalty.Coupon;
import app.loyalty.CouponRedemption;
import app.loyalty.EntityCoupons;
import app.ui.AndroidUtils;
import app.ui.binding.RecyclerListBinding2;
import app.ui.theme.ThemeDrawables;
import app.view.Posting;

import com.evtevan.cities.CitiesApplication;
import com.evtevan.cities.R;
import com.evtevan.cities.features.bonus_world._features.coupons.coupon_detail.ui.screens.CouponDetailActivity;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple bottom sheet fragment with the list of coupons.
 */
public class CouponListBottomSheet extends BottomSheetDialogFragment implements FlexibleAdapter.OnItemClickListener {
    private FlexibleAdapter adapter;
    private RecyclerListBinding2 binding;
    private View rootView;
    ThemeDrawables presenter;

    /**
     * Set in onAttach and cleared in onDetach; setupList, onViewCreated and onItemClick read it,
     * so they need an attached fragment.
     */
    private Context context;
    /**
     * Raw list read from the "coupon_parents" argument; setupList casts each element to
     * EntityCoupons.
     */
    private List parents;

    private void setupList() {
        List coupons = new ArrayList();
        // Keeps parent and redemption order and skips redemptions without a coupon: parents with 2
        // and 1 redemptions, one lacking a coupon, give 2 rows, and a coupon found under two
        // parents gives two rows.
        for (Object parent : parents) {
            for (CouponRedemption activeCoupon : (List<CouponRedemption>) ((EntityCoupons) parent).getActiveCoupons()) {
                if (activeCoupon.getCoupon() != null) {
                    Coupon coupon = activeCoupon.getCoupon();
                    coupons.add(new CouponRowItem(coupon));
                }
            }
        }
        this.adapter = new FlexibleAdapter(coupons, this);
        // Deferred through Posting.post on the recycler view rather than run here, where the
        // freshly inflated views are not measured yet.
        Posting.post(this.binding.recyclerView, () -> limitListHeight());

        int spacing = (int) getResources().getDimension(R.dimen.coupon_list_spacing);
        // Spacing 15 px gives {15, 7, 0, 7}, because the halves use integer division.
        binding.recyclerView.addItemDecoration(new LinearSpacingDecoration(
                new int[]{spacing, spacing / 2, 0, spacing / 2}, false,
                false));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(adapter);
        rootView.setVisibility(View.VISIBLE);
    }

    private void limitListHeight() {
        // Half the screen height minus the subtitle: a 2000 px screen and a 120 px subtitle cap
        // the list at 880 px, and shorter lists keep their height.
        int maxHeight = (AndroidUtils.getScreenSize(this.context).y / 2) - this.binding.subtitleView.getMeasuredHeight();
        if (this.binding.recyclerView.getMeasuredHeight() > maxHeight) {
            // The cast requires the recycler view's layout params to be ConstraintLayout params.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.binding.recyclerView.getLayoutParams();
            layoutParams.height = maxHeight;
            this.binding.recyclerView.setLayoutParams(layoutParams);
        }
    }

    private void onCloseClicked(View view) {
        dismissSheet();
    }

    public static CouponListBottomSheet newInstance(List coupons) {
        CouponListBottomSheet fragment = new CouponListBottomSheet();
        Bundle args = new Bundle();
        // Copied into an ArrayList because the Bundle stores Parcelable array lists, so every
        // element must be Parcelable.
        args.putParcelableArrayList("coupon_parents", new ArrayList(coupons));
        fragment.setArguments(args);
        return fragment;
    }

    public static void show(Fragment parent, List parents) {
        // An existing sheet tagged "active_coupons" blocks a second one, so repeated calls show a
        // single sheet.
        if (parent.getChildFragmentManager().findFragmentByTag("active_coupons") == null) {
            FragmentTransaction transaction = parent.getChildFragmentManager().beginTransaction();
            // The back-stack entry lets Back pop the transaction that showed the sheet.
            transaction.addToBackStack(null);
            newInstance(parents).show(transaction, "active_coupons");
        }
    }

    void dismissSheet() {
        dismiss();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        CitiesApplication.Companion.getInstance().getAppComponent().injectCouponList(this);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the arguments from newInstance, the misuse is logged and dismiss() is called.
        if (getArguments() != null) {
            this.parents = getArguments().getParcelableArrayList("coupon_parents");
            if (this.parents == null) {
                AndroidUtils.logNonStaticStarterUse(this);
                dismiss();
            }
        } else {
            AndroidUtils.logNonStaticStarterUse(this);
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = RecyclerListBinding2.inflate(inflater, container, false);
        this.rootView = binding.getRoot();
        this.binding.subtitleView.setText(R.string.active_coupons_title);
        // Clicking the content view dismisses the sheet through onCloseClicked.
        this.binding.content.setOnClickListener((view) -> onCloseClicked(view));
        // Runs after binding and rootView are set, because setupList reads both.
        setupList();
        return this.rootView;
    }

    @Override
    public void onDetach() {
        this.context = null;
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.recyclerView.setBackgroundColor(ContextCompat.getColor(this.context, R.color.cities_content_bg));
    }

    @Override
    public boolean onItemClick(View view, int i) {
        // Returns true only when the position holds a row, after opening the detail screen for
        // that row's coupon id.
        CouponRowItem item = (CouponRowItem) this.adapter.getItem(i);
        if (item != null) {
            CouponDetailActivity.launch(this.context, item.getCoupon().getId());
            return true;
        }
        return false;
    }
}
