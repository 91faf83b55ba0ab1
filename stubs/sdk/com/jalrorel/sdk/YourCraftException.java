// Stand-in for the maker's SDK: the error type of its async callbacks (this stand-in never fails).
package com.jalrorel.sdk;

public class YourCraftException extends Exception {
}
