package v2;

/** Stand-in for the ad SDK's start-up listener type (not served here). */
public interface b_2 {
}
