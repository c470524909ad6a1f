package com.selvitro.arbelhomesecurity;

// implement listener to be used when a purchase has been made
public interface PlayDonateClient$DonateClientListener {
}
