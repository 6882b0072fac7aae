// Stand-in for Umeng's share and sign-in SDK: the board entry handed to ShareBoardlistener.
package com.umeng.socialize.shareboard;

public class SnsPlatform {
}
