// Stand-in for noties Scrollable's CanScrollVerticallyDelegate (ru.noties:scrollable, not served):
// tells the ScrollableLayout whether its content can still scroll in a direction.
package ru.noties.scrollable;

public interface CanScrollVerticallyDelegate {
    boolean canScrollVertically(int direction);
}
