/*
 * Holds an empty class with no fields, methods or annotations.
 */
package bogen.studio.commonkoochita.Utility;

public class Positive {
}
