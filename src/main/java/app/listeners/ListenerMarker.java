package app.listeners;

/**
 * Marker class with no members of its own.
 */
public final class ListenerMarker implements v2.b_2 {
}
