package com.telbetra.eshop.model.zc;

import java.io.Serializable;

/**
 * Paging block of the crowdfunding home list (HomeReturn.page). No caller reads a field of it.
 */
public class Page implements Serializable {

}
