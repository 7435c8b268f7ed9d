/*
 * Empty base type for model classes, adding no fields or behaviour.
 */
package com.melmevia.base;

public class BaseEntity {

}
