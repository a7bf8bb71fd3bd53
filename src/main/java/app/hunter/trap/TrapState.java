/*
 * States a tracked trap moves through; the tracker test maps bird snare ids 9345, 9346, 9373 and
 * 9344 to OPEN, TRANSITION, FULL and EMPTY.
 */
package app.hunter.trap;

public enum TrapState {
    OPEN,
    FULL,
    EMPTY,
    TRANSITION
}
