/*
 * Stand-in for the WindMill ad SDK's reward record (the SDK is not served here): handed with a
 * granted reward.
 */
package com.windmill.sdk.reward;

public class WMRewardInfo {
}
