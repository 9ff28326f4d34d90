// Stand-in for the agent host: thrown when a module has no sub-module for this platform.
package com.tektools.utils;

public class UnsupportedPlatformException extends Exception {

    private static final long serialVersionUID = 1L;
}
