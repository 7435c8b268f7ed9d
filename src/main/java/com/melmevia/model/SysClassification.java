/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package com.melmevia.model;

public class SysClassification {

}
