/*
 * Restores a PatternView to its start state: empty path and links, a cleared bitmap, all nodes
 * idle, input enabled again.
 */
package com.valtatia.customer.widget;

final class ResetTask implements Runnable {

    final PatternView pattern;

    ResetTask(PatternView pattern) {
        this.pattern = pattern;
    }

    @Override
    public void run() {
        pattern.path = new StringBuilder();
        pattern.links.clear();
        pattern.drawLinks();
        for (PatternNode node : pattern.nodes) {
            node.setState(0);
        }
        pattern.invalidate();
        // Input is enabled only after the visuals are cleared.
        pattern.enabled = true;
    }
}
