/*
 * Carries no fields; only its type tells it apart.
 */
package com.ixvovex.aichitutu.data;

public class HomeTopItem {
}
