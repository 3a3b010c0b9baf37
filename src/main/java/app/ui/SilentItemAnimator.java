package app.ui;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

/**
 * Each animate method returns false, which tells RecyclerView that no pending animation needs a
 * later run. isRunning therefore always reports false.
 */
public class SilentItemAnimator extends SimpleItemAnimator {
    @Override
    public void endAnimation(RecyclerView.ViewHolder holder) {
        // 모든 애니메이션을 비활성화합니다.
    }
    @Override
    public void runPendingAnimations() {
        // 모든 애니메이션을 비활성화합니다.
    }
    @Override
    public void endAnimations() {
        // 모든 애니메이션을 비활성화합니다.
    }
    @Override
    public boolean isRunning() {
        // Nothing is ever queued, so there is never a running animation to report.
        return false;
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        // 애니메이션 없이 바로 완료 처리
        dispatchRemoveFinished(holder);
        return false;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        // 애니메이션 없이 바로 완료 처리
        dispatchAddFinished(holder);
        return false;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        // 항목 이동 시 애니메이션 비활성화
        dispatchMoveFinished(holder);
        return false;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromLeft, int fromTop, int toLeft, int toTop) {
        // 항목 변경 시 애니메이션 비활성화
        dispatchChangeFinished(oldHolder, true);
        dispatchChangeFinished(newHolder, false);
        return false;
    }
}
