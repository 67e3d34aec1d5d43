/*
 * Holds one payee together with one of its payments in mutable properties, and implements
 * java.io.Serializable so instances can go through Java serialization. Most text fields start as
 * empty strings, not null, while amount, accountnumber and both status enums start null; dates
 * stay unparsed strings.
 */
package com.aldania.networkcorelib.connections.billpay

import com.aldania.networkcorelib.connections.billpay.data.FrequencyTypeStatus
import com.aldania.networkcorelib.connections.billpay.data.PaymentStatus
import java.io.Serializable
import java.math.BigDecimal

class PayeeWithPaymentData : Serializable {
  var accountnumber: String? = null
  var amount: BigDecimal? = null
  var frequencyType: FrequencyTypeStatus? = null
  var paymentStatus: PaymentStatus? = null
  var payeeIdentifier:String = ""
  var paymentDate: String = ""
  var paymentMemo: String = ""
  var note: String = ""
  var paymentEndDate: String? = ""
  var payeeName: String = ""
  var payeeType: String =""
  var paymentIdentifier: String = ""
  var deliveryDate: String = ""
  var confirmationNumber: String = ""
  var paymentStartDate: String = ""
  var paymentTitleDetail: String = ""
}
