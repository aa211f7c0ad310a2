/*
 * A fish category row that can expand to show its description. The expanded and animating flags
 * live on the item, not on the holder, so the state survives holder recycling and each bind
 * rebuilds the view from them. A tap flips the expanded flag, rotates the expand icon toward its
 * new angle and calls the listener the adapter sets on each bind, which asks the adapter to rebind
 * this position. That rebind moves the description view in or out, while the running rotation is
 * left to finish.
 */
package nz.co.garrirex.bestfishguide.baserecyclerview.types;

import android.animation.Animator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import nz.co.garrirex.bestfishguide.R;
import nz.co.garrirex.bestfishguide.baserecyclerview.BaseListItemType;
import nz.co.garrirex.bestfishguide.models.FishCategory;
import nz.co.garrirex.bestfishguide.models.FishRating;

public class FishCategoryDoubleListItem
        extends BaseListItemType<FishCategory, FishCategoryDoubleListItem.ViewHolder>
        implements BaseListItemType.ExpandableListItemType {

    public FishCategoryDoubleListItem(FishCategory data) {
        super(data);
    }

    @Override
    public ViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_fish_category_double, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void configure(final ViewHolder holder) {
        FishRating fishRating = mData.getRating();

        // Only a non-null, non-empty description makes the row expandable. Otherwise the expand
        // icon is hidden and no tap handler is set.
        boolean isExpandable = mData.getDescription() != null && !mData.getDescription().isEmpty();
        holder.mExpandIconView.setVisibility(isExpandable ? View.VISIBLE : View.GONE);

        // Removed first and re-added only when expanded, so a reused holder never keeps the
        // description from the row it showed before.
        holder.mLinearLayout.removeView(holder.mDescriptionView);
        if (expanded) {
            // addView appends the description as the last child of the linear layout.
            holder.mLinearLayout.addView(holder.mDescriptionView);
        }

        // Skipped while the rotation runs, so the rebind caused by a tap does not snap the icon to
        // its end angle.
        if (!isAnimating) {
            holder.mExpandIconView.setRotation(getAngleForExpandIcon());
        }

        holder.mLinearLayout.setBackgroundResource(fishRating.getBackgroundColorResourceId());
        holder.mIconImageView.setImageResource(fishRating.getImageResourceId());
        holder.mNameTextView.setText(mData.getName());
        holder.mRatingTextView.setText(fishRating.getRatingString());
        holder.mDescriptionView.setText(mData.getDescription());
        if (isExpandable) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Until the adapter has set a listener, a tap does nothing, not even a change
                    // of state.
                    if (onExpandedChangedListener != null) {
                        // Flipped before the angle is read. A collapsed row at 0 degrees turns to
                        // 180, and an expanded row turns back to 0.
                        expanded = !expanded;
                        holder.mExpandIconView.animate().rotation(getAngleForExpandIcon()).setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // Clearing the flag lets later binds set the rotation directly
                                // again.
                                isAnimating = false;
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        }).start();
                        // Set before the listener is called, so the rebind that follows sees the
                        // animation as running.
                        isAnimating = true;
                        onExpandedChangedListener.onExpandedChanged();
                    }
                }
            });
        } else {
            // A reused holder must not keep the click listener of an expandable item.
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public void setOnExpandedChangedListener(OnExpandedChangedListener onExpandedChangedListener) {
        // The adapter replaces this on each bind with one that refreshes the position bound at
        // that time.
        this.onExpandedChangedListener = onExpandedChangedListener;
    }

    private float getAngleForExpandIcon() {
        // 180 degrees turns the icon over when expanded; 0 is its resting angle when collapsed.
        return expanded ? 180 : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final LinearLayout mLinearLayout;
        private final ImageView mIconImageView;
        private final ImageView mExpandIconView;
        private final TextView mNameTextView;
        private final TextView mRatingTextView;
        private final TextView mDescriptionView;

        /**
         * Views are looked up once per holder. The assert does not run by default on Android, so a
         * missing id only shows up as a null field at bind time.
         */
        public ViewHolder(View view) {
            super(view);
            mLinearLayout = (LinearLayout) view.findViewById(R.id.category_background);
            mIconImageView = (ImageView) view.findViewById(R.id.icon);
            mExpandIconView = (ImageView) view.findViewById(R.id.expand_icon);
            mNameTextView = (TextView) view.findViewById(R.id.name);
            mRatingTextView = (TextView) view.findViewById(R.id.rating);
            mDescriptionView = (TextView) view.findViewById(R.id.description);
            assert (mLinearLayout != null
                    && mIconImageView != null
                    && mNameTextView != null
                    && mRatingTextView != null
                    && mDescriptionView != null
                    && mExpandIconView != null);
        }

    }

    /**
     * Members
     */

    private OnExpandedChangedListener onExpandedChangedListener;
    /**
     * Starts collapsed; only a tap with a listener set changes it.
     */
    private boolean expanded = false;
    private boolean isAnimating = false;
}
