/*
 * Declares an empty class with no fields or methods.
 */
package com.belveren.transcriber;

public class SaveProject {
}
