// Stand-in for an achievement of SessionM's rewards service.
package com.sessionm.api;

public class AchievementData {
}
