// Stand-in for google-api-client-android's GoogleAccountCredential, whose tokens come from Google sign-in (a service
// this machine cannot reach): the credential of the selected account for the Drive client's requests, which carry
// the account's bearer token (the one the Drive stand-in, googledrive.DriveServer, accepts for that account).
package com.google.api.client.googleapis.extensions.android.gms.auth;

import android.accounts.Account;
import android.content.Context;

import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Collection;

public class GoogleAccountCredential implements HttpRequestInitializer {
    Account selectedAccount;

    public static GoogleAccountCredential usingOAuth2(Context context, Collection<String> scopes) {
        return new GoogleAccountCredential();
    }

    public final GoogleAccountCredential setSelectedAccount(Account selectedAccount) {
        this.selectedAccount = selectedAccount;
        return this;
    }

    // The sign-in service's token for an account
    public static String tokenFor(String accountName) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(("arbel-signin:" + accountName).getBytes(StandardCharsets.UTF_8));
            return "ya29." + Base64.getUrlEncoder().withoutPadding().encodeToString(digest);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void initialize(HttpRequest request) {
        if (selectedAccount != null)
            request.getHeaders().setAuthorization("Bearer " + tokenFor(selectedAccount.name));
    }
}
