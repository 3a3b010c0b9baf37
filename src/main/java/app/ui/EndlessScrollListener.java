package app.ui;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

// 페이징용 무한 스크롤 리스너
// 마지막으로 보이는 아이템이 목록 끝에서 visibleThreshold 이내에 들어오면 onLoadMore 를 호출한다

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Used as position + threshold > total. With 20 items, it fires only when position 19 is
     * visible, since 18 + 2.0 is not above 20.
     */
    private float visibleThreshold = 2.0F; // 2개의 아이템이 스크롤 아래가 남았을때

    private int currentPage = 0;

    private int previousTotal = 0;

    private boolean loading = true;

    RecyclerView.LayoutManager layoutManager;

    private final int startingPageIndex = 0;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    // 스크롤될 때마다 마지막으로 보이는 아이템 위치와 전체 아이템 수를 비교해 다음 페이지 로딩 여부를 정한다
    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int lastVisibleItemPosition = 0;
        int totalItemCount = layoutManager.getItemCount();

        if (layoutManager instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManager) {
            lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager){
            int [] lastVisibleItemPositions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            lastVisibleItemPosition = findMaxPosition(lastVisibleItemPositions);
        }

        // A shrinking count is treated as a new list, so page numbering restarts from
        // startingPageIndex.
        if (totalItemCount < previousTotal) {
            // The total item count is smaller, so prune loading history
            this.currentPage = startingPageIndex;
            this.previousTotal = totalItemCount;

            if (totalItemCount == 0) {
                // 아직 로딩 전 상태
                this.loading = true;
            }
        }

        // 로딩 중에 아이템 수가 늘었으면 로딩이 끝난 것으로 본다
        if (loading && (totalItemCount > previousTotal)) {
            loading = false;
            previousTotal = totalItemCount;
        }

        // 로딩중이 아니고 목록 끝에 가까워지면 다음 페이지를 요청
        if (!loading && (lastVisibleItemPosition + visibleThreshold) > totalItemCount) {
            // Incremented before the call, so the first onLoadMore receives page 1. If a load adds
            // no items, loading stays true, and nothing more is requested until the count changes
            // or reset() runs.
            currentPage++;
            onLoadMore(currentPage, totalItemCount, view);
            loading = true;
        }

    }

    /**
     * Returns 0 for an empty array.
     */
    public int findMaxPosition(int[] positions) {
        int maxPosition = 0;
        for (int i = 0, len = positions.length; i < len; ++i) {
            // 첫 포지션 초기값 설정
            if (i == 0) {
                maxPosition = positions[i];
            } else {
                if (positions[i] > maxPosition) {
                    maxPosition = positions[i];
                }
            }
        }

        return maxPosition;
    }

    // Defines the process for actually loading more data based on page
    // 상속자가 구현하며 페이지 번호, 전체 아이템 수, 리사이클러뷰를 받는다
    public abstract void onLoadMore(int page, int totalItemCount, RecyclerView view);

    /**
     * Call this when the list is cleared, so the next growth in count ends loading and paging
     * restarts at page 0.
     */
    public void reset() {
        this.currentPage = startingPageIndex;
        this.previousTotal = 0;
        this.loading = true;
    }

    /** The same as reset(), under the name the lists call when their rows are bound afresh. */
    public void resetState() {
        reset();
    }


}
