#!/bin/bash
# Von Maven (generate-sources) aufgerufen: entpackt die AARs, deren Klassen Maven auf keinen
# Classpath legt, und baut mit aapt die Ressourcen (target/resources.ap_) samt R der Bibliotheken.
set -e
T=target
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aarx $T/generated-sources/r
mkdir -p $T/aarx $T/classes $T/test-classes $T/generated-sources/r
RES=()
PKGS=""
for scope in main test; do
    for aar in $T/aar/$scope/*.aar; do
        [ -f "$aar" ] || continue
        name=$(basename "$aar" .aar)
        out=$T/classes
        if [ $scope = test ]; then
            [ -f $T/aar/main/$name.aar ] && continue
            out=$T/test-classes
        fi
        dir=$T/aarx/$name
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d $out
        done
        if [ $scope = main ] && [ -d "$dir/res" ]; then
            # aapt v1 kennt die Kurzform <id name="x"/> der aapt2-AARs nicht
            grep -rl '<id ' "$dir/res" | xargs -r sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g'
            RES+=(-S "$dir/res")
        fi
        if [ $scope = main ] && [ -s "$dir/R.txt" ]; then
            PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
        fi
    done
done
aapt package -f -m -M src/main/AndroidManifest.xml -I $FW -S src/main/res "${RES[@]}" \
    --auto-add-overlay --extra-packages "${PKGS#:}" -J $T/generated-sources/r -F $T/resources.ap_
# Das R der App ist eingecheckt (src/main/java/.../R.java)
rm -f $T/generated-sources/r/de/garravex/aetimeworkapp/R.java
