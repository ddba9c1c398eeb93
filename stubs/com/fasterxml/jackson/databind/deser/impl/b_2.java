// Stand-in for a minified class kept in Jackson's package; only built by DeserializerHolder.
package com.fasterxml.jackson.databind.deser.impl;

public class b_2 {
    public b_2(Object a, Object b, Object c, int d) {}
}
