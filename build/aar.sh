#!/usr/bin/env bash
# Run by Maven in generate-sources. Unpacks each AAR that Maven lists (target/aars-*.txt) into its
# own folder, copies its classes into target/classes (test-only AARs into target/test-classes),
# compiles the app's and the AARs' resources with aapt into R.java and target/app.ap_, and tells
# Robolectric where they are.
set -euo pipefail
t=target
rm -rf $t/aar
mkdir -p $t/aar $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
main=$(tr ':' '\n' <$t/aars-main.txt)
res=(-S src/main/res)
packages=()
n=0
for aar in $(tr ':' '\n' <$t/aars-all.txt); do
  n=$((n + 1))
  dir=$t/aar/$n
  unzip -qo "$aar" -d $dir
  out=$t/test-classes
  grep -qxF "$aar" <<<"$main" && out=$t/classes
  for jar in $dir/classes.jar $dir/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d $out
  done
  [ $out = $t/classes ] && [ -d $dir/res ] || continue
  # Old aapt wants <item type="id" name="x"/> where newer AARs write <id name="x"/>
  find $dir/res -path '*/values*' -name '*.xml' -exec sed -i 's/<id name="\([^"]*\)" *\/>/<item type="id" name="\1"\/>/g' {} +
  res+=(-S $dir/res)
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $dir/AndroidManifest.xml | head -n 1)
  # androidx.cardview's R is the project's own file
  [ "$package" = androidx.cardview ] || packages+=("$package")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
  -J $t/generated-sources/r -F $t/app.ap_ --extra-packages "$extra"
cat >$t/test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/app.ap_
android_custom_package=com.dalroto.neon.photoeditor
END
