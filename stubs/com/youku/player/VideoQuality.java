/*
 * Stand-in for the Youku player SDK's video quality type. The app names no quality, so none is
 * declared.
 */
package com.youku.player;

public enum VideoQuality {
}
