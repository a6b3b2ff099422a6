package com.telbetra.eshop.model.zc;

import java.io.Serializable;

/**
 * Receiver address of a crowdfunding order confirmation (OrderConfirmReturn.receiverAddress). No
 * caller reads a field of it.
 */
public class ReceiverAddressModel implements Serializable {

}
