/*
 * Declares an empty public class with no fields or methods.
 */
package com.garbelor.json.response;

public class MyResponsePost_T {
    
}
