/*
 * run() casts the task's data to Promotion, sets the stored participation flag, then calls
 * updateStatus so the status reflects that flag.
 */
package app.promotion;

import app.ui2.BaseTask;

public class PromotionRefreshTask extends BaseTask {

    private final boolean enabled;

    public PromotionRefreshTask(Promotion promotion, boolean status) {
        super(promotion);
        this.enabled = status;
    }

    public Promotion getPromotion() {
        return (Promotion) data;
    }

    @Override
    public void run() {
        ((Promotion) data).setParticipating(enabled);
        ((Promotion) data).updateStatus();
    }
}
