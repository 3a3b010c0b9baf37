/*
 * Computes LG line shares as a fixed amount per line, chosen by fee and selected count, plus an
 * optional extra bonus of 10000 or 20000 from extraLevel. distributeShare resets the shares and
 * builds the per-line amounts. It applies them to all lines in ShareMode.ALL or sums them onto
 * choiceIndex. It then adds the extra to selectedOption, or splits it over the present lines when
 * that is -1. Fees are read as fixed amounts because isFixedAmount returns true.
 */
package app.contract;

import app.carrier.Carrier;
import app.plan.PlanInfo;

import android.os.Parcel;
import android.os.Parcelable;

public class ExtraBonusPlan extends BasePlan {
    public static final Parcelable.Creator<ExtraBonusPlan> CREATOR = new Parcelable.Creator() {
        @Override
        public ExtraBonusPlan createFromParcel(Parcel in) {
            return new ExtraBonusPlan(in);
        }

        @Override
        public ExtraBonusPlan[] newArray(int size) {
            return new ExtraBonusPlan[size];
        }
    };
    /**
     * Index of the line that takes the whole extra bonus; -1 means no line is chosen and the bonus
     * is split.
     */
    int selectedOption = -1;
    boolean extraEnabled = false;
    /**
     * Only OVER15 and OVER30 add an extra bonus, and setExtraEnabled(false) forces NONE.
     */
    ExtraLevel extraLevel = ExtraLevel.NONE;

    public ExtraBonusPlan(String description, PlanInfo[] plans) {
        super(Carrier.LG, null, description, plans);
        selectedOption = -1;
    }

    @Override
    public boolean isFixedAmount() {
        return true;
    }

    public int getSelectedOption() {
        return selectedOption;
    }

    /**
     * Expects an upper-cased name. It excludes names holding both CAR and FI, and the two exact
     * data plan names.
     */
    private boolean isExcludedPlan(String planName) {
        boolean bPlanFlag = planName.contains("CAR") && planName.contains("FI");
        boolean bPlanFlag2 = planName.equals("LTE 데이터 10GB") || planName.equals("LTE 데이터 5GB");

        return bPlanFlag || bPlanFlag2;
    }

    public ExtraLevel getExtraLevel() {
        return extraLevel;
    }

    public boolean isOptionUnset() {
        return selectedOption == -1;
    }

    public boolean isExtraEnabled() {
        return extraEnabled;
    }

    @Override
    protected void distributeShare() {
        resetShares();

        int selectedCount = getSelectedCount();
        int length = shares.length;
        final int[] totalShares = new int[length];
        for (int i = 0; i < getPlans().length; i++) {
            int fixedShare = 0;
            // Empty slots and this named plan earn nothing.
            if (plans[i] == null || plans[i].getPlanName().equals("LTE 복지 16.5")) {
                totalShares[i] = 0;
            } else {
                // Lines under 44000, except "5G 슬림+", get 1500, 2000 or 2500 for 2, 3 or 4+
                // selected lines; other lines get 3000, 4000 or 5000. A single selected line earns
                // 0 either way.
                if (plans[i].getAdjustedFee(isFixedAmount()) < 44000 && !plans[i].getPlanName().equals("5G 슬림+")) {
                    if (selectedCount == 2) {
                        fixedShare = 1500;
                    } else if (selectedCount == 3) {
                        fixedShare = 2000;
                    } else if (selectedCount >= 4) {
                        fixedShare = 2500;
                    }
                } else if (selectedCount == 2) {
                    fixedShare = 3000;
                } else if (selectedCount == 3) {
                    fixedShare = 4000;
                } else if (selectedCount >= 4) {
                    fixedShare = 5000;
                }
                totalShares[i] = fixedShare;
            }
        }

        if (getShareMode() == ShareMode.ALL) {
            int count = 0;
            for (int j = 0; j < length; j++) {
                if (totalShares[j] != 0) ++count;
            }
            if (count > 0) {
                for (int j = 0; j < length; j++) {
                    int share = totalShares[j];
                    // Only positive amounts are written, so zero lines keep what resetShares left.
                    if (share > 0) setShare(j, share);
                }
            }
        } else {
            int totalShare = 0;
            for (int j = 0; j < length; j++)
                totalShare += totalShares[j];
            // In other modes the summed amount lands on choiceIndex.
            setShare(choiceIndex, totalShare);
        }

        int extraShare = 0;
        if (ExtraLevel.OVER15 == extraLevel) {
            extraShare = 10000;
        } else if (ExtraLevel.OVER30 == extraLevel) {
            extraShare = 20000;
        }
        // Without a chosen line the extra amount is split over all present plans
        if (selectedOption == -1) {
            int count = 0;
            for (PlanInfo mPlan : plans)
                if (mPlan != null) ++count;
            if (count > 0) {
                for (int i = 0; i < length; i++) {
                    // Integer division drops the remainder, so 20000 over 3 present plans adds
                    // 6666 to each.
                    if (plans[i] != null) setShare(i, getShare(i) + extraShare / count);
                }
            }
        } else {
            // The chosen line gets the full extra on top of its existing share.
            setShare(selectedOption, getShare(selectedOption) + extraShare);
        }
    }

    @Override
    public BasePlan copy() {
        return new ExtraBonusPlan(this);
    }

    public void clearSelectedOption() {
        selectedOption = -1;
    }

    public void setSelectedOption(int option) {
        selectedOption = option;
    }

    public void setExtraEnabled(boolean enable) {
        this.extraEnabled = enable;
        // Disabling also clears the level, so distributeShare adds no extra; enabling leaves the
        // level as it was.
        if (!enable) {
            setExtraLevel(ExtraLevel.NONE);
        }
    }

    /**
     * Sets the fields directly, so this constructor can pair a disabled flag with a non-NONE
     * level.
     */
    public ExtraBonusPlan(String name, PlanInfo[] planInfos, boolean extra, ExtraLevel extraLevel, int selected) {
        super(Carrier.LG, null, name, planInfos);
        this.extraEnabled = extra;
        this.extraLevel = extraLevel;
        this.selectedOption = selected;
    }

    @Override
    public int getMaxCount() {
        return 4;
    }

    public void setExtraLevel(ExtraLevel extraLevel) {
        this.extraLevel = extraLevel;
    }

    @Override
    protected boolean isApplicable(PlanInfo plan) {
        // Rejects null plans, plans without a positive base value, and excluded names.
        return plan != null && plan.getBaseValue() > 0 && !this.isExcludedPlan(plan.getPlanName().toUpperCase());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // The order here (enabled flag, level, option) must match the Parcel constructor.
        out.writeInt(extraEnabled ? 1 : 0);
        out.writeSerializable(extraLevel);
        out.writeInt(selectedOption);
    }

    public ExtraBonusPlan(ExtraBonusPlan other) {
        super(other);
        extraEnabled = other.extraEnabled;
        extraLevel = other.extraLevel;
        selectedOption = other.selectedOption;
    }

    public ExtraBonusPlan(Parcel in) {
        super(in);
        extraEnabled = in.readInt() == 1;
        extraLevel = (ExtraLevel) in.readSerializable();
        selectedOption = in.readInt();
    }

    public enum ExtraLevel {
        NONE(0),
        OVER15(15),
        OVER30(30);

        int threshold;

        ExtraLevel(int threshold) {
            this.threshold = threshold;
        }

        public int getX() {
            return threshold;
        }

        /**
         * Only an exact 15 or 30 maps to a level; any other value, such as 20, gives NONE.
         */
        public static ExtraLevel fromThreshold(int threshold) {
            if (threshold == OVER15.threshold) return OVER15;
            else if (threshold == OVER30.threshold) return OVER30;
            else return NONE;
        }
    }
}
