#!/bin/bash
# Run by Maven in generate-sources: unpacks each AAR listed in target/aars.txt once, puts its classes
# into target/classes, and makes R for the app and every library with Debian's aapt.
set -e
cd "$(dirname "$0")"
mkdir -p target/aar target/classes target/generated-sources/r target/test-classes/com/android/tools
res=()
pkgs=()
for aar in $(tr ':' ' ' < target/aars.txt); do
    dir=target/aar/$(basename "$aar" .aar)
    if [ ! -d "$dir" ]; then
        unzip -qo "$aar" -d "$dir"
        if [ -d "$dir/res" ]; then
            # aapt 1 reads none of these newer forms: <id name=".."/>, format= on android: attrs
            # inside declare-styleable, forward @id/ references in layouts
            find "$dir/res" -path '*/values*' -name '*.xml' -exec perl -0pi -e \
                's/<id name=/<item type="id" name=/g;
                s/(<attr name="android:[^"]*") format="[^"]*"/$1/g; s/<attr format="[^"]*" (name="android:)/<attr $1/g' {} +
            find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
        fi
    fi
    unzip -qo "$dir/classes.jar" -d target/classes
    for jar in "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d target/classes
    done
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    # androidx.cardview's R is the project's own (src/main/java/androidx/cardview/R.java)
    [ "$pkg" != androidx.cardview ] && pkgs+=("$pkg")
done
aapt package -f -m --auto-add-overlay --no-version-vectors -0 arsc -M src/main/AndroidManifest.xml \
    -S src/main/res "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk \
    -J target/generated-sources/r --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F target/resources.ap_
cat > target/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$PWD/target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.talrodex.tvlive.asimtv3
EOF
