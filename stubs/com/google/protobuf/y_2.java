// Stand-in for protobuf's internal interface y_2: a marker, no members.
package com.google.protobuf;

public interface y_2 {
}
