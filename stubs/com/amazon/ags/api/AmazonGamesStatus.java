// Stand-in for GameCircle's AmazonGamesStatus: the stand-in is never refused.
package com.amazon.ags.api;

public enum AmazonGamesStatus {
}
