package model;

import java.io.Serializable;

/**
 * Base of the reply beans: they travel in Intent extras and in BaseRecyclerAdapter lists, so they
 * must be Serializable.
 */
public class DataContainer implements Serializable {
}
