// Stand-in for Getui push: a command result; none is ever sent here, the type is only named by the callbacks.
package com.igexin.sdk.message;

public class GTCmdMessage {
}
