/* Stand-in for the ad SDK's start-up listener type (not served here). */
package v2;

public interface b_2 {
}
