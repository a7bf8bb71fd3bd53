/*
 * Hunting methods the plugin can run; the "method" config item picks one, BIRDS by default.
 */
package app.hunter.trap;

public enum SnareType {
    BIRDS,
    CHINS,
    SALLIES,
    PITFALL,
    FALCONRY
}
