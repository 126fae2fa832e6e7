/*
 * Retrofit multipart uploads of an image file to a storage bucket named in the URL path. Each
 * upload is signed with a policy and signature pair.
 */
package com.pelteto.pelteto.data.net.api;

import com.pelteto.pelteto.data.net.response.UploadPhotoResponese;

import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.mime.TypedFile;

import rx.Observable;

public interface PhotoService {

    /**
     * The bucket fills the path and the policy, signature and file go as multipart parts. The
     * policy and signature must be made beforehand for this exact upload.
     */
    @Multipart
    @POST("/{bucket}/")
    Observable<UploadPhotoResponese> uploadPhoto(@Path("bucket") String bucket,
                                                 @Part("policy") String policy,
                                                  @Part("signature") String signature,
                                                  @Part("file")TypedFile file //photo
                                                  );

    /**
     * Same request shape as uploadPhoto, but declared separately for avatar uploads.
     */
    @Multipart
    @POST("/{bucket}/")
    Observable<UploadPhotoResponese> uploadAvatar(@Path("bucket") String bucket,
                                                    @Part("policy") String policy,
                                                    @Part("signature") String signature,
                                                    @Part("file")TypedFile file //photo
                                                    );

}
