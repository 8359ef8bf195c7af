// Stand-in for the unserved library shouzhong Scanner (com.github.shouzhong:Scanner): what is known about a bank card number.
package com.shouzhong.bankcard;

public class BankCardInfoBean {

    /** Name of the issuing bank, empty when it is not known. */
    public String bank;
}
