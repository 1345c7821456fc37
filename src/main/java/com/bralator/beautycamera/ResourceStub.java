/*
 * Declares an empty public final class with no fields or methods.
 */
package com.bralator.beautycamera;

public final class ResourceStub {
}
