// Stand-in for the NetEase NIM SDK (not served in a version that holds what the app calls): private server addresses (none here).
package com.netease.nimlib.sdk;

public class ServerAddresses {
}
