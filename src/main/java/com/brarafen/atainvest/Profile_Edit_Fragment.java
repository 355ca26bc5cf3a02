/*
 * Lets the user change the profile picture, name, phone, address and password, sending each change
 * to a server script as a form POST through Volley. onCreateView wires two tabs that swap between
 * the profile form and the password form. It reads the user ID and current image link from the
 * USER_DATA preferences and attaches click handlers that validate input before calling
 * uploadImage, ProfileUpload or PasswordUpload. Picking an image runs a permission check, then the
 * gallery, then a size check and a decode, leaving a scaled bitmap in selectedBitmap; the
 * update-image button needs that bitmap. On a "success" reply each upload shows a dialog whose OK
 * sets Profile_Fragment.Load_Data to 1 and loads a fresh Profile_Fragment into fragment_container.
 */
package com.brarafen.atainvest;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.textfield.TextInputEditText;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import soup.neumorphism.NeumorphButton;
import soup.neumorphism.NeumorphCardView;

/**
 * Views are looked up once in onCreateView; the fields below are shared by the click handlers, the
 * two result launchers and the network callbacks.
 */
public class Profile_Edit_Fragment extends Fragment {

    ImageView imgProfile;
    NeumorphCardView cardProfileTab,cardSecurityTab, btnSelectImage;
    NeumorphButton btnUpdateImage, btnUpdatePassword, btnSaveProfile;
    LinearLayout tabProfileUpdate,tabUpdatePassword,layoutProfileUpdate,layoutPasswordUpdate;
    View profileIndicator,securityIndicator;
    TextView txtProfile,txtSecurity;

    TextInputEditText etFullName,etPhone,etAddress,etCurrentPassword,etNewPassword,etConfirmNewPassword;

    /**
     * Holds the picked image after scaling; null means nothing is picked yet or the last pick was
     * rejected for size, and uploadImage reads it without a null check, so its caller must keep
     * that guard.
     */
    Bitmap selectedBitmap;

    /**
     * Both are filled from preferences in onCreateView; uploadImage sends them, so it depends on
     * onCreateView having run first.
     */
    String user_id,imgLink;
    /**
     * Only the image endpoint is a field; the profile and password endpoints are local strings
     * inside their methods.
     */
    String uploadURL = "https://invest-app.example/investapp/upload_image.php";

    // Permission Launcher
    private final ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                // Both launchers are registered in field initializers, during construction, which
                // meets the AndroidX rule that registration happen before the fragment starts. A
                // grant goes straight on to the gallery so the user need not tap again; a refusal
                // only shows a toast.
                if (isGranted) {
                    openGallery();
                } else {
                    Toast.makeText(getContext(), "Permission Denied", Toast.LENGTH_SHORT).show();
                }
            });

    // Image Picker Launcher
    private final ActivityResultLauncher<Intent> imagePickerLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                // A cancelled picker returns a different result code, so it leaves selectedBitmap
                // as it was.
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                    Uri imageUri = result.getData().getData();


                    if (imageUri != null) {
                        // getFileSize returns 0 when the provider reports no size, so such images
                        // pass the limit check below.
                        long fileSize = getFileSize(imageUri);
                        // The limit is 2 * 1024 * 1024 = 2,097,152 bytes; a 2,100,000-byte photo
                        // is rejected and a 2,000,000-byte one is decoded.
                        if (fileSize > 2 * 1024 * 1024) {
                            Toast.makeText(getContext(), "Please select an image within 2 MB", Toast.LENGTH_LONG).show();
                            // Clearing the bitmap makes the update-image button refuse to upload,
                            // even if an earlier pick had been accepted.
                            selectedBitmap = null;
                            return;
                        }
                    }

                    try {
                        Bitmap bitmap;
                        // ImageDecoder exists from API 28 (P) on; older devices fall back to
                        // MediaStore.Images.Media.getBitmap. In both cases the result is then
                        // scaled to exactly 400 by 500 pixels whatever its shape, so an 800x800
                        // picture ends up stretched taller.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            ImageDecoder.Source source = ImageDecoder.createSource(requireActivity().getContentResolver(), imageUri);
                            bitmap = ImageDecoder.decodeBitmap(source);
                        } else {
                            bitmap = MediaStore.Images.Media.getBitmap(requireActivity().getContentResolver(), imageUri);
                        }

                        // Scaled Bitmap
                        selectedBitmap = Bitmap.createScaledBitmap(bitmap, 400, 500, true);
                        // Apply to ImageView
                        imgProfile.setImageBitmap(selectedBitmap);

                        // createScaledBitmap may hand back the source itself, which must stay alive
                        if (bitmap != null && bitmap != selectedBitmap && !bitmap.isRecycled()) {
                            // Frees the full-size decode once the 400x500 copy is on screen; only
                            // the scaled copy is kept in selectedBitmap.
                            bitmap.recycle();
                        }

                    } catch (Exception e) {
                        // An exception while decoding happens before selectedBitmap is reassigned,
                        // so any earlier pick stays selected.
                        e.printStackTrace();
                        Toast.makeText(getContext(), "Error picking image", Toast.LENGTH_SHORT).show();
                    }
                }
            });


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_profile_edit, container, false);

        // Initialize Views
        imgProfile = view.findViewById(R.id.imgProfile);
        cardProfileTab = view.findViewById(R.id.cardProfileTab);
        cardSecurityTab = view.findViewById(R.id.cardSecurityTab);
        btnSelectImage = view.findViewById(R.id.btnChangeImage);
        btnUpdateImage = view.findViewById(R.id.btnUpdateImage);
        btnUpdatePassword = view.findViewById(R.id.btnUpdatePassword);
        btnSaveProfile = view.findViewById(R.id.btnSaveProfile);
        tabProfileUpdate = view.findViewById(R.id.tabProfileUpdate);
        tabUpdatePassword = view.findViewById(R.id.tabUpdatePassword);
        layoutProfileUpdate = view.findViewById(R.id.layoutProfileUpdate);
        layoutPasswordUpdate = view.findViewById(R.id.layoutPasswordUpdate);
        profileIndicator = view.findViewById(R.id.profileIndicator);
        securityIndicator = view.findViewById(R.id.securityIndicator);
        txtProfile = view.findViewById(R.id.txtProfile);
        txtSecurity = view.findViewById(R.id.txtSecurity);

        etFullName = view.findViewById(R.id.etFullName);
        etPhone = view.findViewById(R.id.etPhone);
        etAddress = view.findViewById(R.id.etAddress);
        etCurrentPassword = view.findViewById(R.id.etCurrentPassword);
        etNewPassword = view.findViewById(R.id.etNewPassword);
        etConfirmNewPassword = view.findViewById(R.id.etConfirmNewPassword);

        // The two tab handlers mirror each other and each sets both tabs, so whichever is tapped,
        // exactly one form is visible and one tab looks selected.
        tabProfileUpdate.setOnClickListener(v -> {
            // The tapped tab's card gets shape type 1 and the other card gets 0; the password
            // handler swaps these values.
            cardProfileTab.setShapeType(1);
            cardSecurityTab.setShapeType(0);

            profileIndicator.setBackgroundResource(R.drawable.bg_circle_primary);
            securityIndicator.setBackgroundResource(R.drawable.bg_circle_gray);

            // The selected tab's label takes the primary color and the other the secondary text
            // color.
            txtProfile.setTextColor(getResources().getColor(R.color.primary));
            txtSecurity.setTextColor(getResources().getColor(R.color.text_secondary));

            layoutProfileUpdate.setVisibility(View.VISIBLE);
            layoutPasswordUpdate.setVisibility(View.GONE);
        });

        tabUpdatePassword.setOnClickListener(v -> {

            cardProfileTab.setShapeType(0);
            cardSecurityTab.setShapeType(1);

            profileIndicator.setBackgroundResource(R.drawable.bg_circle_gray);
            securityIndicator.setBackgroundResource(R.drawable.bg_circle_primary);

            txtProfile.setTextColor(getResources().getColor(R.color.text_secondary));
            txtSecurity.setTextColor(getResources().getColor(R.color.primary));

            layoutProfileUpdate.setVisibility(View.GONE);
            layoutPasswordUpdate.setVisibility(View.VISIBLE);
        });

        // Both keys default to an empty string when absent, so user_id and imgLink are never null
        // afterwards.
        SharedPreferences readPref = getContext().getSharedPreferences("USER_DATA", Context.MODE_PRIVATE);
        user_id = readPref.getString("User_ID", "");
        imgLink = readPref.getString("Image_Link", "");

        // A link containing the marker No_Image_URL shows the local placeholder; any other value,
        // including the empty default, goes to All_Methods.loadImage.
        if (!imgLink.contains("No_Image_URL")){
            All_Methods.loadImage(getContext(),imgLink,imgProfile);
        }else {
            imgProfile.setImageResource(R.drawable.ic_profile_placeholder);
        }

        // Select Image
        btnSelectImage.setOnClickListener(v -> {
            // The toast is only a reminder; the 2 MB limit is enforced in the picker callback.
            Toast.makeText(getContext(), "Make Sure, Max Image Size: 2MB", Toast.LENGTH_SHORT).show();
            checkPermissionAndPickImage();
        });

        // Update Image
        btnUpdateImage.setOnClickListener(v -> {
            // Blocks the upload until a pick has been accepted, because uploadImage compresses
            // selectedBitmap directly.
            if (selectedBitmap == null) {
                Toast.makeText(getContext(), "Please Select Image First", Toast.LENGTH_SHORT).show();
                return;
            }
            uploadImage();
        });

        // Upload Profile
        btnSaveProfile.setOnClickListener(v -> {
            // Name and address must be non-empty and the phone exactly 11 characters; text is not
            // trimmed, so a name of only spaces passes, while a 10- or 12-character phone fails.
            if (!etFullName.getText().toString().isEmpty() && etPhone.getText().toString().length()== 11 && !etAddress.getText().toString().isEmpty()) {
                All_Methods.hideKeyboard(getActivity());
                ProfileUpload(etFullName.getText().toString(),etPhone.getText().toString(),etAddress.getText().toString());
            } else {
                // Each check runs on its own, so every invalid field gets its error at once rather
                // than one per tap.
                if(etFullName.getText().toString().isEmpty()){
                    etFullName.setError("Please Enter Full Name");
                }
                if(etPhone.getText().toString().length()!= 11){
                    etPhone.setError("Please Enter Valid Phone Number");
                }
                if(etAddress.getText().toString().isEmpty()){
                    etAddress.setError("Please Enter Address");
                }
            }
        });

        // Update Password
        btnUpdatePassword.setOnClickListener(v -> {
            // All three fields need at least 8 characters; a 7-character entry in any of them
            // sends the handler to the error branch.
            if(etCurrentPassword.getText().toString().length()>=8 && etNewPassword.getText().toString().length()>=8 && etConfirmNewPassword.getText().toString().length()>=8){
                // The match check runs only after the lengths pass, and a mismatch stops before
                // any request is sent.
                if(!etNewPassword.getText().toString().equals(etConfirmNewPassword.getText().toString())){
                    etConfirmNewPassword.setError("Confirm Password Does Not Match");
                    etConfirmNewPassword.requestFocus();
                    return;
                }
                All_Methods.hideKeyboard(getActivity());
                PasswordUpload(etCurrentPassword.getText().toString(), etNewPassword.getText().toString());
            }else {
                // As with the profile form, every short field is marked in the same tap.
                if(etCurrentPassword.getText().toString().length()<8){
                    etCurrentPassword.setError("Enter Minimum 8 digit Password");
                }
                if(etNewPassword.getText().toString().length()<8){
                    etNewPassword.setError("Enter Minimum 8 digit Password");
                }
                if(etConfirmNewPassword.getText().toString().length()<8){
                    etConfirmNewPassword.setError("Enter Minimum 8 digit Password");
                }
            }
        });

        return view;
    }


    // Check permission and pick image
    private void checkPermissionAndPickImage() {
        // From API 33 (TIRAMISU) image access is granted through READ_MEDIA_IMAGES; older releases
        // use READ_EXTERNAL_STORAGE. An already granted permission skips the prompt.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED) {
                openGallery();
            } else {
                requestPermissionLauncher.launch(Manifest.permission.READ_MEDIA_IMAGES);
            }
        } else {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                openGallery();
            } else {
                requestPermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        }
    }

    // Open gallery
    private void openGallery() {
        // ACTION_PICK on the external images URI asks for a single image; the chosen content URI
        // comes back through imagePickerLauncher.
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        imagePickerLauncher.launch(galleryIntent);
    }

    /**
     * Reads the size column that content providers expose through OpenableColumns, returning 0 for
     * a null or empty cursor, a missing column, or any exception. The try-with-resources block
     * closes the cursor on every path.
     */
    private long getFileSize(Uri uri) {
        long fileSize = 0;
        try (android.database.Cursor cursor = requireContext()
                .getContentResolver()
                .query(uri, null, null, null, null)) {

            // moveToFirst is false for an empty result, so only the first row is read.
            if (cursor != null && cursor.moveToFirst()) {
                int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                if (sizeIndex != -1) {
                    fileSize = cursor.getLong(sizeIndex);
                }
            }

        } catch (Exception e) {
            Log.e("Profile_Edit_Fragment", "Error checking file size: " + e.getMessage());
        }

        return fileSize;
    }

    // Upload Image
    private void uploadImage() {
        // The dialog cannot be dismissed by the user; both Volley callbacks dismiss it before
        // anything else.
        ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Uploading...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        // The name is built from the millisecond clock, so two uploads in different milliseconds
        // get different names.
        String postImageName = "IMG_" + System.currentTimeMillis() + ".jpg";

        // Convert bitmap to Base64
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPEG at quality 70 shrinks the 400x500 bitmap before encoding; Base64.DEFAULT inserts
        // line breaks into the text, and the server script receives it in that form.
        selectedBitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);

        StringRequest request = new StringRequest(Request.Method.POST, uploadURL,
                response -> {
                    progressDialog.dismiss();
                    // Once the fragment is detached getContext returns null, so the callback stops
                    // after dismissing the dialog instead of building toasts or dialogs on a null
                    // context.
                    if (getContext() == null) return;
                    // The raw server text is toasted; the success dialog follows only when that
                    // text is "success", as the other forms answer.
                    Toast.makeText(getContext(), response, Toast.LENGTH_SHORT).show();
                    if (!response.trim().equalsIgnoreCase("success")) return;

                    new AlertDialog.Builder(getContext())
                            .setIcon(R.drawable.outline_person_edit_24)
                            .setTitle("Success")
                            .setMessage("Profile Image Updated Successfully")
                            .setCancelable(false)
                            .setPositiveButton("OK", (dialog, which) -> {
                                // The flag is set before the new Profile_Fragment is created, so
                                // the new instance sees the value 1.
                                Profile_Fragment.Load_Data = 1;
                                All_Methods.loadFragment(new Profile_Fragment(), (AppCompatActivity) getActivity(), R.id.fragment_container);
                            })
                            .show();

                },
                error -> {
                    progressDialog.dismiss();
                    if (getContext() == null) return;
                    Toast.makeText(getContext(), "Check or Change Internet Connection\n" + error.toString(), Toast.LENGTH_SHORT).show();
                }) {
            @Override
            protected Map<String, String> getParams() {
                // Besides the encoded image and its name, the current link is sent as old_image
                // along with the user ID.
                Map<String, String> params = new HashMap<>();
                params.put("image", encodedImage);
                params.put("image_name", postImageName);
                params.put("user_id", user_id);
                params.put("old_image", imgLink);
                return params;
            }
        };

        // A new queue is made for each request and stopped by the finished listener once the
        // request completes, so its worker threads do not outlive the call. No retry policy is set
        // here, so Volley's default applies.
        com.android.volley.RequestQueue queue = Volley.newRequestQueue(getContext());
        queue.addRequestFinishedListener(finished -> queue.stop());
        queue.add(request);
    }


    private void ProfileUpload(String full_name, String phone, String address){
        ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Updating Profile...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Unlike the image endpoint, this URL is local to the method.
        String profile_url = "https://invest-app.example/investapp/update_profile.php";

        SharedPreferences sharedPreferences = requireActivity().getSharedPreferences("USER_DATA", Context.MODE_PRIVATE);
        // The user ID is read again from the same preferences key rather than from the user_id
        // field.
        String userid = sharedPreferences.getString("User_ID", "");

        // Volley request
        com.android.volley.toolbox.StringRequest request = new com.android.volley.toolbox.StringRequest(
                com.android.volley.Request.Method.POST,
                profile_url,
                response -> {
                    progressDialog.dismiss();
                    if (getContext() == null) return;
                    String cleanResponse = response.trim();

                    // Trimming and a case-insensitive compare let a reply such as "Success" with a
                    // trailing newline count as success.
                    if (cleanResponse.equalsIgnoreCase("success")) {
                        Toast.makeText(getContext(), "Profile Updated Successfully", Toast.LENGTH_LONG).show();

                        new AlertDialog.Builder(getContext())
                                .setIcon(R.drawable.outline_person_edit_24)
                                .setTitle("Success")
                                .setMessage("Profile Updated Successfully")
                                .setCancelable(false)
                                .setPositiveButton("OK", (dialog, which) -> {
                                    Profile_Fragment.Load_Data = 1;
                                    All_Methods.loadFragment(new Profile_Fragment(), (AppCompatActivity) getActivity(), R.id.fragment_container);
                                })
                                .show();

                    } else {
                        // Any other reply is shown to the user as the server sent it, after
                        // trimming.
                        Toast.makeText(getContext(), cleanResponse, Toast.LENGTH_LONG).show();
                    }
                },
                error -> {
                    progressDialog.dismiss();
                    if (getContext() == null) return;
                    Toast.makeText(getContext(), "Check or Change Internet Connection\n" + error.toString(), Toast.LENGTH_LONG).show();
                }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> param = new HashMap<>();
                param.put("userid", userid);
                param.put("fullname", full_name);
                param.put("phone_num", phone);
                param.put("address", address);
                return param;
            }
        };

        // 15 s timeout, no retries
        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
                15000,
                0,
                com.android.volley.DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        ));

        // Same per-request queue pattern as uploadImage, here with the 15 s, no-retry policy
        // above.
        com.android.volley.RequestQueue queue = com.android.volley.toolbox.Volley.newRequestQueue(requireContext());
        queue.addRequestFinishedListener(finished -> queue.stop());
        queue.add(request);
        // The queue's cache is cleared right after the request is added.
        queue.getCache().clear();
    }

    /**
     * Mirrors ProfileUpload with a second recognised reply; only the user ID and the two passwords
     * are sent, since the confirmation was already checked in the click handler.
     */
    private void PasswordUpload(String current_password, String new_password) {
        ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Updating Password...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        String url = "https://invest-app.example/investapp/change_password.php";

        SharedPreferences sharedPreferences = requireActivity().getSharedPreferences("USER_DATA", Context.MODE_PRIVATE);
        String userid = sharedPreferences.getString("User_ID", "");

        com.android.volley.toolbox.StringRequest request = new com.android.volley.toolbox.StringRequest(
                com.android.volley.Request.Method.POST,
                url,
                response -> {
                    progressDialog.dismiss();
                    if (getContext() == null) return;
                    String cleanResponse = response.trim();

                    // The reply is trimmed and compared without case for both "success" and
                    // "wrong_password".
                    if (cleanResponse.equalsIgnoreCase("success")) {
                        new AlertDialog.Builder(getContext())
                                .setIcon(R.drawable.outline_person_edit_24)
                                .setTitle("Success")
                                .setMessage("Password Updated Successfully")
                                .setCancelable(false)
                                .setPositiveButton("OK", (dialog, which) -> {
                                    Profile_Fragment.Load_Data = 1;
                                    All_Methods.loadFragment(new Profile_Fragment(), (AppCompatActivity) getActivity(), R.id.fragment_container);
                                })
                                .show();

                    } else if (cleanResponse.equalsIgnoreCase("wrong_password")) {
                        // The server's wrong_password answer is turned into a readable message,
                        // and the form stays as typed.
                        Toast.makeText(getContext(), "Current Password Incorrect", Toast.LENGTH_LONG).show();

                    } else {
                        // Any other reply is shown as the server sent it.
                        Toast.makeText(getContext(), cleanResponse, Toast.LENGTH_LONG).show();
                    }
                },
                error -> {
                    progressDialog.dismiss();
                    if (getContext() == null) return;
                    Toast.makeText(getContext(), "Check or Change Internet Connection\n" + error.toString(), Toast.LENGTH_LONG).show();
                }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("userid", userid);
                params.put("current_password", current_password);
                params.put("new_password", new_password);
                return params;
            }
        };

        // Same 15000 ms timeout and zero retries as ProfileUpload.
        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
                15000,
                0,
                com.android.volley.DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        ));

        // One queue per call, stopped when its single request finishes.
        com.android.volley.RequestQueue queue = com.android.volley.toolbox.Volley.newRequestQueue(requireContext());
        queue.addRequestFinishedListener(finished -> queue.stop());
        queue.add(request);
        queue.getCache().clear();
    }

}
