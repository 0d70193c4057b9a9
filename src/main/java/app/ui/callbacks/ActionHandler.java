/*
 * A callback that receives the reward type of a triggered action.
 */
package app.ui.callbacks;

import app.coupons.RewardSource;

public interface ActionHandler {
    void onAction(RewardSource.RewardType type);
}
